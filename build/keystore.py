# Build step: the key store that app.keystore.KeyStoreHelper reads (assets/default_values) and the raw resource
# that holds its password (res/raw/background_example: the password is the resource's first N bytes, N being its
# first byte). The product's own key material is not in the first commit and is not made here: this build makes a
# fresh store with random secret keys, one per name the helper asks for, on this machine, each build. The app reads
# each key's bytes as characters (some go into request headers), so each key is 32 random letters and digits.
import os, secrets, string, subprocess, sys
out = sys.argv[1]
raw = os.path.join(out, 'generated-res', 'raw', 'background_example')
store = os.path.join(out, 'assets', 'default_values')
if os.path.exists(raw) and os.path.exists(store) and os.path.getmtime(store) > os.path.getmtime(__file__):
    sys.exit(0)
os.makedirs(os.path.dirname(raw), exist_ok=True)
os.makedirs(os.path.dirname(store), exist_ok=True)
n = ord('0')  # the first byte counts the bytes of the password, itself included
password = '0' + ''.join(secrets.choice(string.ascii_letters + string.digits) for _ in range(n - 1))
if os.path.exists(store):
    os.remove(store)
for alias in ['preferences', 'app', 'opac', 'ezproxy', 'waldo_password', 'waldo_key_hash', 'quanerel', 'quanerel_test']:
    key = ''.join(secrets.choice(string.ascii_letters + string.digits) for _ in range(32))
    subprocess.run(['keytool', '-importpass', '-alias', alias, '-storetype', 'PKCS12', '-keystore', store,
                    '-storepass', password, '-keypass', password], input=key + '\n' + key + '\n', text=True,
                   check=True, capture_output=True)
with open(raw, 'w') as f:
    f.write(password)
