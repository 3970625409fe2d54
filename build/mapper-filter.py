# Build step (after build-src is copied): the app's layout-to-binding table names every binding class;
# until all of them build, a case whose binding is not in build-src throws instead of naming it.
# Once every binding builds, this step changes nothing.
import os, re, sys
src = sys.argv[1]
f = os.path.join(src, 'app/resources/DataBinderMapperImpl.java')
if os.path.exists(f):
    s = open(f).read(); gone = set()
    def case(m):
        if os.path.exists(os.path.join(src, 'app/databinding2', m.group(1) + '.java')):
            return m.group(0)
        gone.add(m.group(1))
        return 'throw new IllegalStateException("%s is not built yet")' % m.group(1)
    s = re.sub(r'return new (\w+)\(bindingComponent, view\)', case, s)
    s = re.sub(r'^import app\.databinding2\.(\w+);\n', lambda m: '' if m.group(1) in gone else m.group(0), s, flags=re.M)
    open(f, 'w').write(s)
