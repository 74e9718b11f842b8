#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): brings the AARs that Maven copied to target/aar into the build.

- Unpacks each AAR's classes.jar (and libs/*.jar) into target/classes, so that the compilers and the tests see them.
- Copies each AAR's res/ to target/lib-res, rewritten where Debian's aapt v1 (framework API 29) rejects it:
  bare <id> tags, <macro> tags and @macro/ references, attributes declared twice, and android: attributes
  that framework API 29 does not know (android:lStar and newer).
- Links src/main/res with them through aapt: the R classes for the manifest's package, for each package that
  the code imports R from, and for each library, into target/generated-sources/r; the resource apk into
  target/app.ap_, which Robolectric reads through target/robolectric/com/android/tools/test_config.properties.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

root = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else '.')
target = os.path.abspath(sys.argv[2]) if len(sys.argv) > 2 else os.path.join(root, 'target')
aars = os.path.join(target, 'aar')
classes = os.path.join(target, 'classes')
lib_res = os.path.join(target, 'lib-res')
framework = '/usr/share/android-framework-res/framework-res.apk'
src_java = os.path.join(root, 'src', 'main', 'java')
manifest = os.path.join(root, 'src', 'main', 'AndroidManifest.xml')
app_res = os.path.join(root, 'src', 'main', 'res')
assets = os.path.join(root, 'src', 'main', 'assets')
merged_assets = os.path.join(target, 'merged-assets')


def unpack_classes(aar, zf):
    stamp = os.path.join(classes, 'META-INF', 'aar', os.path.basename(aar) + '.done')
    if os.path.exists(stamp):
        return
    jars = [n for n in zf.namelist() if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar'))]
    for name in jars:
        with zf.open(name) as raw, zipfile.ZipFile(raw_to_file(raw)) as jar:
            for entry in jar.infolist():
                n = entry.filename
                if entry.is_dir() or n.upper().startswith('META-INF/MANIFEST') or re.match(r'META-INF/.*\.(SF|RSA|DSA)$', n):
                    continue
                out = os.path.join(classes, n)
                os.makedirs(os.path.dirname(out), exist_ok=True)
                data = jar.read(entry)
                if n.endswith('.class') and b'android/support/' in data:
                    data = jetify(data)
                if n.startswith('META-INF/services/') and os.path.exists(out):
                    with open(out, 'ab') as f:
                        f.write(b'\n' + data)
                    continue
                with open(out, 'wb') as f:
                    f.write(data)
    os.makedirs(os.path.dirname(stamp), exist_ok=True)
    open(stamp, 'w').close()


# uCrop 2.2.0 is built on the old support library: the names of it that its classes and layouts use, mapped to
# their AndroidX classes, as Android's build does for such libraries (jetifier).
SUPPORT = {'android/support/v7/app/AppCompatActivity': 'androidx/appcompat/app/AppCompatActivity',
           'android/support/v7/app/ActionBar': 'androidx/appcompat/app/ActionBar',
           'android/support/v7/widget/Toolbar': 'androidx/appcompat/widget/Toolbar',
           'android/support/v4/app/Fragment': 'androidx/fragment/app/Fragment',
           'android/support/v4/content/ContextCompat': 'androidx/core/content/ContextCompat',
           'android/support/annotation/': 'androidx/annotation/'}


def jetify(data):
    """The class file with SUPPORT's names replaced in its constant pool's Utf8 entries (names and descriptors)."""
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
    count, i, n = int.from_bytes(data[8:10], 'big'), 10, 1
    out = bytearray(data[:10])
    while n < count:
        tag = data[i]
        if tag == 1:
            size = int.from_bytes(data[i + 1:i + 3], 'big')
            text = data[i + 3:i + 3 + size]
            for old, new in SUPPORT.items():
                text = text.replace(old.encode(), new.encode())
            out += b'\x01' + len(text).to_bytes(2, 'big') + text
            i += 3 + size
        else:
            out += data[i:i + 1 + sizes[tag]]
            i += 1 + sizes[tag]
        n += 2 if tag in (5, 6) else 1
    return bytes(out + data[i:])


def unpack_assets(zf):
    # An app's assets include those of its AARs (libphonenumber-android reads its metadata from them).
    for n in zf.namelist():
        if n.startswith('assets/') and not n.endswith('/'):
            out = os.path.join(merged_assets, n[len('assets/'):])
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, 'wb') as f:
                f.write(zf.read(n))


def raw_to_file(raw):
    import io
    return io.BytesIO(raw.read())


def framework_attrs():
    out = subprocess.run(['aapt', 'dump', 'resources', framework], capture_output=True, text=True).stdout
    return set(re.findall(r'android:attr/(\w+):', out))


def rewrite_values(text, macros, known, seen_attrs):
    text = re.sub(r'<macro name="[^"]*">.*?</macro>', '', text, flags=re.S)
    text = re.sub(r'<id name=', '<item type="id" name=', text)
    text = re.sub(r'(<item type="id" name="[^"]*")\s*/>', r'\1/>', text)
    text = re.sub(r'(<item type="id" name="[^"]*")\s*>\s*</id>', r'\1/>', text)
    for name, value in macros.items():
        text = text.replace('@macro/' + name, value)
    # declarations and uses of android: attributes that framework API 29 lacks
    def known_attr(m):
        return m.group(0) if m.group(1) in known else ''
    text = re.sub(r'<attr [^>]*?name="android:(\w+)"[^>]*/>', lambda m: '<attr name="android:%s"/>' % m.group(1) if m.group(1) in known else '', text)
    text = re.sub(r'<dimen name="([^"]*)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    text = re.sub(r'<item name="android:(\w+)">[^<]*</item>', known_attr, text)
    # attributes defined (with a format) twice in one library, outside any declare-styleable
    def first_attr(m):
        if m.group(1) in seen_attrs:
            return ''
        seen_attrs.add(m.group(1))
        return m.group(0)
    parts = re.split(r'(<declare-styleable.*?</declare-styleable>)', text, flags=re.S)
    text = ''.join(part if part.startswith('<declare-styleable') else
                   re.sub(r'<attr (?=[^>]*format=)[^>]*?name="([\w.]+)"[^>]*/>', first_attr, part)
                   for part in parts)
    # attributes named twice in one declare-styleable
    def styleable(m):
        names = set()
        def once(a):
            if a.group(1) in names:
                return ''
            names.add(a.group(1))
            return a.group(0)
        return re.sub(r'<attr name="([\w:.]+)"[^>]*/>', once, m.group(0))
    return re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, text, flags=re.S)


def rewrite_xml(text, macros, known):
    for name, value in macros.items():
        text = text.replace('@macro/' + name, value)
    for old, new in SUPPORT.items():
        text = text.replace(old.replace('/', '.'), new.replace('/', '.'))
    text = text.replace('"@id/', '"@+id/')  # aapt v1 takes no forward reference to an id
    return re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in known else '', text)


def copy_res(aar, zf, known):
    name = os.path.basename(aar)[:-4]
    dest = os.path.join(lib_res, name)
    entries = [e for e in zf.namelist() if e.startswith('res/') and not e.endswith('/')]
    if not entries:
        return None
    if os.path.isdir(dest):
        return dest
    macros = {}
    for e in entries:
        if e.startswith('res/values/') and e.endswith('.xml'):
            for m in re.finditer(r'<macro name="([^"]*)">(.*?)</macro>', zf.read(e).decode('utf-8')):
                macros[m.group(1)] = m.group(2).strip()
    seen_attrs = set()
    for e in entries:
        folder = e.split('/')[1]
        api = re.search(r'-v(\d+)(-|$)', folder)
        if api and int(api.group(1)) > 29:
            continue
        data = zf.read(e)
        if e.endswith('.xml'):
            text = data.decode('utf-8')
            text = rewrite_values(text, macros, known, seen_attrs) if folder.startswith('values') else rewrite_xml(text, macros, known)
            data = text.encode('utf-8')
        out = os.path.join(dest, e)
        os.makedirs(os.path.dirname(out), exist_ok=True)
        with open(out, 'wb') as f:
            f.write(data)
    return dest


def r_packages():
    """Every package that the code imports R from."""
    pkgs = set()
    for d, _, files in os.walk(src_java):
        for f in files:
            if f.endswith(('.kt', '.java')):
                with open(os.path.join(d, f), encoding='utf-8', errors='replace') as fh:
                    for m in re.finditer(r'^import\s+([\w.]+)\.R\b(?:\s+as\s+\w+)?\s*;?\s*$', fh.read(), re.M):
                        pkgs.add(m.group(1))
    return pkgs


def newer_android_attrs(known):
    """android: attributes that libraries' declare-styleables name and framework API 29 lacks, with their
    ids from the newest android-all jar (the framework Robolectric runs), by styleable."""
    wanted = {}
    for f in sorted(os.listdir(aars)):
        if f.endswith('.aar'):
            with zipfile.ZipFile(os.path.join(aars, f)) as zf:
                for n in zf.namelist():
                    if re.match(r'res/values[^/]*/[^/]+\.xml$', n):
                        for m in re.finditer(r'<declare-styleable name="([\w.]+)">(.*?)</declare-styleable>', zf.read(n).decode('utf-8', 'replace'), re.S):
                            for a in re.findall(r'<attr name="android:(\w+)"', m.group(2)):
                                if a not in known:
                                    wanted.setdefault(m.group(1).replace('.', '_'), set()).add(a)
    jars = sorted(glob.glob(os.path.expanduser('~/.m2/repository/org/robolectric/android-all/*/android-all-*.jar')))
    if not wanted or not jars:
        return {}
    out = subprocess.run(['javap', '-constants', '-cp', jars[-1], 'android.R$attr'], capture_output=True, text=True).stdout
    ids = {m.group(1): int(m.group(2)) for m in re.finditer(r'int (\w+) = (\d+);', out)}
    return {s: {a: ids[a] for a in attrs if a in ids} for s, attrs in wanted.items()}


def add_newer_styleable_attrs(gen, known):
    """The R classes name android: attributes that aapt v1 (framework API 29) dropped from library
    styleables: library code reads them (androidx.core's ColorStateListItem_android_lStar). Each is put
    back into its styleable's array, in id order, with its index field; the fields after it move up one."""
    newer = newer_android_attrs(known)
    for d, _, files in os.walk(gen):
        if 'R.java' not in files:
            continue
        path = os.path.join(d, 'R.java')
        text = open(path).read()
        start = text.find('public static final class styleable {')
        if start < 0:
            continue
        body = text[start:]
        arrays = re.findall(r'public static final int\[\] (\w+) = \{', body)
        for sty, attrs in newer.items():
            m = re.search(r'(public static final int\[\] %s = \{)([^}]*)(\};)' % sty, body)
            if not m:
                continue
            values = [int(v, 16) for v in re.findall(r'0x[0-9a-fA-F]+', m.group(2))]
            for attr, rid in sorted(attrs.items(), key=lambda x: x[1]):
                if rid in values:
                    continue
                pos = sum(1 for v in values if v < rid)
                values.insert(pos, rid)
                owners = sorted((a for a in arrays if a == sty or a.startswith(sty + '_')), key=len, reverse=True)
                def shift(f):
                    name, idx = f.group(1), int(f.group(2))
                    owner = next((a for a in owners if name.startswith(a + '_')), None)
                    return 'public static final int %s = %d;' % (name, idx + 1 if owner == sty and idx >= pos else idx)
                body = re.sub(r'public static final int (%s_\w+) = (\d+);' % sty, shift, body)
                m = re.search(r'(public static final int\[\] %s = \{)([^}]*)(\};)' % sty, body)
                body = body[:m.end()] + '\n        public static final int %s_android_%s = %d;' % (sty, attr, pos) + body[m.end():]
            m = re.search(r'(public static final int\[\] %s = \{)([^}]*)(\};)' % sty, body)
            body = body[:m.start(2)] + '\n            ' + ', '.join('0x%08x' % v for v in values) + '\n        ' + body[m.end(2):]
        open(path, 'w').write(text[:start] + body)


def main():
    known = framework_attrs()
    res_dirs, packages = [], set()
    shutil.rmtree(merged_assets, ignore_errors=True)
    for f in sorted(os.listdir(aars)):
        if not f.endswith('.aar'):
            continue
        path = os.path.join(aars, f)
        with zipfile.ZipFile(path) as zf:
            unpack_classes(path, zf)
            unpack_assets(zf)
            if 'AndroidManifest.xml' in zf.namelist():
                m = re.search(r'package="([^"]+)"', zf.read('AndroidManifest.xml').decode('utf-8'))
                if m:
                    packages.add(m.group(1))
            d = copy_res(path, zf, known)
            if d:
                res_dirs.append(os.path.join(d, 'res'))
    app_package = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)
    packages |= r_packages()
    packages.discard(app_package)
    gen = os.path.join(target, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest, '-I', framework, '-J', gen, '-F', os.path.join(target, 'app.ap_'),
           '--extra-packages', ':'.join(sorted(packages))]
    if os.path.isdir(app_res):
        cmd += ['-S', app_res]
    for d in res_dirs:
        cmd += ['-S', d]
    if os.path.isdir(assets):
        shutil.copytree(assets, merged_assets, dirs_exist_ok=True)
    if os.path.isdir(merged_assets):
        cmd += ['-A', merged_assets]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stderr)
        sys.exit(result.returncode)
    add_newer_styleable_attrs(gen, known)
    config = os.path.join(target, 'robolectric', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n'
                % (os.path.join(target, 'app.ap_'), manifest, app_package))
        if os.path.isdir(merged_assets):
            f.write('android_merged_assets=%s\n' % merged_assets)
    # OpenCV's loader (OpenCVLoader.initLocal) loads "opencv_java4": point that name at Debian's
    # libopencv406-jni, found through surefire's java.library.path (target/jni).
    natives = sorted(glob.glob('/usr/lib/jni/libopencv_java4*.so'))
    if natives:
        jni = os.path.join(target, 'jni')
        os.makedirs(jni, exist_ok=True)
        link = os.path.join(jni, 'libopencv_java4.so')
        if os.path.lexists(link):
            os.remove(link)
        os.symlink(natives[-1], link)


main()
