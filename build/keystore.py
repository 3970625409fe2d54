# Build step: the key store that app.keystore.KeyStoreHelper reads (assets/default_values) and the raw resource
# that holds its password (res/raw/background_example: the password is the resource's first N bytes, N being its
# first byte). The product's own key material is not in the first commit and is not made here: this build makes a
# fresh store with random AES keys, one per name the helper asks for, on this machine, each build.
import os, secrets, string, subprocess, sys
out = sys.argv[1]
raw = os.path.join(out, 'generated-res', 'raw', 'background_example')
store = os.path.join(out, 'assets', 'default_values')
if os.path.exists(raw) and os.path.exists(store):
    sys.exit(0)
os.makedirs(os.path.dirname(raw), exist_ok=True)
os.makedirs(os.path.dirname(store), exist_ok=True)
n = ord('0')  # the first byte counts the bytes of the password, itself included
password = '0' + ''.join(secrets.choice(string.ascii_letters + string.digits) for _ in range(n - 1))
if os.path.exists(store):
    os.remove(store)
for alias in ['preferences', 'app', 'opac', 'ezproxy', 'waldo_password', 'waldo_key_hash', 'quanerel', 'quanerel_test']:
    subprocess.run(['keytool', '-genseckey', '-alias', alias, '-keyalg', 'AES', '-keysize', '256', '-storetype', 'PKCS12',
                    '-keystore', store, '-storepass', password, '-keypass', password], check=True)
with open(raw, 'w') as f:
    f.write(password)
