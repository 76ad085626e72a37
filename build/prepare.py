#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): stages the built set of sources, unpacks the AARs' classes onto the
class path, and makes R classes and the resources APK with Debian's aapt.

usage: prepare.py BASEDIR   (Maven passes ${project.basedir}; AARs were copied to target/aars and target/aars-test)
"""
import os, re, shutil, subprocess, sys, zipfile

base = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else '.')
TARGET = os.path.join(base, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
EXCLUDED = os.path.join(base, 'build', 'excluded.txt')


def stage(roots, listing, out):
    """out: links to every source under roots (.java, .kt) that the listing file does not name."""
    shutil.rmtree(out, ignore_errors=True)
    excluded = set()
    if os.path.exists(listing):
        excluded = {l.strip() for l in open(listing) if l.strip() and not l.startswith('#')}
    n = 0
    for root in roots:
        top = os.path.join(base, root)
        for d, _, files in os.walk(top):
            for f in files:
                if not f.endswith(('.java', '.kt')) or re.search(r'\.[2-9]\.(kt|java)$', f):
                    continue
                rel = os.path.relpath(os.path.join(d, f), base)
                if rel in excluded or any(rel.startswith(e.rstrip('/') + '/') for e in excluded if e.endswith('/')):
                    continue
                dst = os.path.join(out, root.replace('/', '_'), os.path.relpath(os.path.join(d, f), top))
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                os.symlink(os.path.join(d, f), dst)
                n += 1
    print(f'prepare: {n} sources staged in {out}')


def stage_sources():
    """target/built-src: the built set of src/main/java and stubs/ (all but build/excluded.txt); target/built-test-src:
    the tests but those that build/excluded-tests.txt names, which need files not yet in the build."""
    stage(('src/main/java', 'stubs'), EXCLUDED, os.path.join(TARGET, 'built-src'))
    stage(('src/test/java',), os.path.join(base, 'build', 'excluded-tests.txt'), os.path.join(TARGET, 'built-test-src'))


def aars(folder):
    d = os.path.join(TARGET, folder)
    return sorted(os.path.join(d, f) for f in os.listdir(d) if f.endswith('.aar')) if os.path.isdir(d) else []


def unpack(aar):
    """target/aar/NAME: the AAR's res, R.txt, manifest and jars."""
    name = os.path.basename(aar)[:-4]
    d = os.path.join(TARGET, 'aar', name)
    if not os.path.isdir(d):
        zipfile.ZipFile(aar).extractall(d)
    return name, d


def add_classes(name, d, dest):
    services = {}
    for jar in [os.path.join(d, 'classes.jar')] + [os.path.join(d, 'libs', f) for f in sorted(os.listdir(os.path.join(d, 'libs')))
                                                   if f.endswith('.jar')] if os.path.isdir(os.path.join(d, 'libs')) else [os.path.join(d, 'classes.jar')]:
        if not os.path.exists(jar):
            continue
        z = zipfile.ZipFile(jar)
        for e in z.namelist():
            if e.endswith('/'):
                continue
            if e.startswith('META-INF/services/'):
                services.setdefault(e, []).append(z.read(e))
                continue
            if e.startswith('META-INF/') and not e.endswith('.kotlin_module'):
                continue
            target = e
            if e.endswith('.kotlin_module'):
                target = f'META-INF/{name}_{os.path.basename(jar)}_{os.path.basename(e)}'
            p = os.path.join(dest, target)
            os.makedirs(os.path.dirname(p), exist_ok=True)
            with open(p, 'wb') as f:
                f.write(z.read(e))
    for e, parts in services.items():
        p = os.path.join(dest, e)
        os.makedirs(os.path.dirname(p), exist_ok=True)
        with open(p, 'ab') as f:
            for part in parts:
                f.write(part.rstrip(b'\n') + b'\n')


def public_android_attrs():
    out = subprocess.run(['aapt', 'd', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return {m.group(1) for m in re.finditer(r'spec resource 0x0101\w+ android:attr/(\w+): flags=0x40000000', out)}


def rewrite_res(src, dst, public):
    """A copy of an AAR's res that aapt v1 reads against Debian's framework file (see README.md)."""
    macros, ids = {}, set()
    for d, _, files in os.walk(src):
        for f in files:
            if f.endswith('.xml'):
                macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(os.path.join(d, f), encoding='utf-8').read()))
    for d, _, files in os.walk(src):
        for f in files:
            s = os.path.join(d, f)
            rel = os.path.relpath(s, src)
            folder = rel.split(os.sep)[0]
            if re.search(r'-v(3[1-9]|[4-9]\d)$', folder.split('-watch')[0]) or '-watch' in folder:
                continue
            p = os.path.join(dst, rel)
            os.makedirs(os.path.dirname(p), exist_ok=True)
            if not f.endswith('.xml'):
                shutil.copy(s, p)
                continue
            xml = open(s, encoding='utf-8').read()
            xml = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', xml)
            xml = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', xml)
            xml = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', xml)
            for k, v in macros.items():
                xml = xml.replace(f'@macro/{k}', v)
            xml = re.sub(r'(<attr name="android:\w+")\s+format="[^"]*"', r'\1', xml)
            xml = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:\w+")', r'<attr \1', xml)
            ids.update(re.findall(r'@\+id/([\w.]+)', xml))

            def bad(a):
                return a not in public
            # declared android attrs the framework file does not make public
            def drop_attr(m):
                return '' if bad(m.group(1)) else m.group(0)
            xml = re.sub(r'\s*<attr name="android:(\w+)"\s*/>', drop_attr, xml)
            xml = re.sub(r'\s*<item name="android:(\w+)"[^>]*>[^<]*</item>', drop_attr, xml)
            xml = re.sub(r'\s*<item name="android:(\w+)"\s*/>', drop_attr, xml)
            xml = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: '' if bad(m.group(1)) and not f.startswith('AndroidManifest') else m.group(0), xml)
            xml = re.sub(r'\s*<item name="[^"]+">\?android:attr/(\w+)</item>', drop_attr, xml)
            xml = re.sub(r'\s*<item name="[^"]+">@android:color/system_\w+</item>', '', xml)
            xml = re.sub(r'\s*<color name="[^"]+">@android:color/system_\w+</color>', '', xml)
            open(p, 'w', encoding='utf-8').write(xml)
    if ids:
        os.makedirs(os.path.join(dst, 'values'), exist_ok=True)
        with open(os.path.join(dst, 'values', 'forward_ids.xml'), 'w') as f:
            f.write('<resources>\n' + ''.join(f'<item type="id" name="{i}"/>\n' for i in sorted(ids)) + '</resources>\n')


def resources(main_aars):
    public = public_android_attrs()
    res_args, libs = [], []
    for name, d in main_aars:
        if os.path.isdir(os.path.join(d, 'res')):
            dst = os.path.join(TARGET, 'aar-res', name)
            if not os.path.isdir(dst):
                rewrite_res(os.path.join(d, 'res'), dst, public)
            if os.path.isdir(dst):
                res_args += ['-S', dst]
        rtxt = os.path.join(d, 'R.txt')
        man = os.path.join(d, 'AndroidManifest.xml')
        if os.path.exists(rtxt) and os.path.getsize(rtxt) and os.path.exists(man):
            pkg = re.search(r'package="([^"]+)"', open(man, encoding='utf-8').read()).group(1)
            libs.append((pkg, rtxt))
    final = os.path.join(TARGET, 'generated-sources', 'r')
    gen = final + '.new'
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    out = os.path.join(TARGET, 'res-out')
    os.makedirs(out, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(base, 'src/main/AndroidManifest.xml'), '-I', FRAMEWORK,
           '-S', app_res()] + res_args + \
          ['-J', gen, '--output-text-symbols', out, '-F', os.path.join(out, 'resources.ap_')]
    if os.path.isdir(os.path.join(base, 'src/main/assets')):
        cmd += ['-A', os.path.join(base, 'src/main/assets')]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.exit('aapt failed:\n' + r.stderr[-6000:])
    library_r(gen, out, libs)
    shutil.rmtree(final, ignore_errors=True)
    os.rename(gen, final)
    props = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(props, exist_ok=True)
    with open(os.path.join(props, 'test_config.properties'), 'w') as f:
        f.write(f"android_merged_manifest={base}/src/main/AndroidManifest.xml\n"
                f"android_resource_apk={out}/resources.ap_\n"
                f"android_merged_assets={base}/src/main/assets\n"
                f"android_custom_package=com.fenmevik.karaoke\n")


def app_res():
    """A copy of src/main/res for aapt v1, which knows no navigation folder: each graph becomes an xml resource that a
    navigation resource of the same name points at, so R.navigation.x stays and inflates the same file."""
    dst = os.path.join(TARGET, 'app-res')
    shutil.rmtree(dst, ignore_errors=True)
    shutil.copytree(os.path.join(base, 'src/main/res'), dst, ignore=shutil.ignore_patterns('navigation'))
    nav = os.path.join(base, 'src/main/res/navigation')
    if os.path.isdir(nav):
        graphs = sorted(f[:-4] for f in os.listdir(nav) if f.endswith('.xml'))
        os.makedirs(os.path.join(dst, 'xml'), exist_ok=True)
        os.makedirs(os.path.join(dst, 'values'), exist_ok=True)
        for g in graphs:
            shutil.copy(os.path.join(nav, g + '.xml'), os.path.join(dst, 'xml', g + '.xml'))
        with open(os.path.join(dst, 'values', 'navigation_graphs.xml'), 'w') as f:
            f.write('<resources>\n' + ''.join(f'<item type="navigation" name="{g}">@xml/{g}</item>\n' for g in graphs) + '</resources>\n')
    return dst


def parse_rtxt(path):
    rows = []
    for line in open(path, encoding='utf-8'):
        p = line.split(None, 3)
        if len(p) == 4:
            rows.append(p)
    return rows


def library_r(gen, out, libs):
    """R classes of the libraries with the final ids of the app's R.txt; a styleable keeps the android: attrs that the rewrite
    dropped (their fixed framework id from the library's R.txt), re-sorted by id with its indexes renumbered."""
    app = {(k, n): v.strip() for t, k, n, v in parse_rtxt(os.path.join(out, 'R.txt'))}
    by_pkg = {}
    for pkg, rtxt in libs:
        if pkg != 'com.fenmevik.karaoke':
            by_pkg.setdefault(pkg, []).append(rtxt)
    for pkg, files in by_pkg.items():
        fields = {}
        for rtxt in files:
            rows = parse_rtxt(rtxt)
            for typ, kind, name, val in rows:
                if kind == 'styleable':
                    continue
                if (kind, name) in app:
                    fields.setdefault(kind, {})[name] = ('int', app[(kind, name)])
            arrays = {n: [x.strip() for x in v.strip().strip('{}').split(',') if x.strip()]
                      for t, k, n, v in rows if k == 'styleable' and t == 'int[]'}
            for sname, old in arrays.items():
                attrs = []
                for t, k, n, v in rows:
                    if k == 'styleable' and t == 'int' and n.startswith(sname + '_'):
                        a, i = n[len(sname) + 1:], int(v.strip())
                        if i < len(old):
                            new_id = old[i] if int(old[i], 16) >> 16 == 0x0101 else app.get(('attr', a))
                            if new_id is not None:
                                attrs.append((int(new_id, 16), a))
                attrs.sort()
                st = fields.setdefault('styleable', {})
                st[sname] = ('int[]', '{ ' + ', '.join(f'0x{i:08x}' for i, _ in attrs) + ' }')
                for idx, (_, a) in enumerate(attrs):
                    st[f'{sname}_{a}'] = ('int', str(idx))
        src = [f'package {pkg};\n\npublic final class R {{\n  private R() {{}}\n']
        for kind in sorted(fields):
            src.append(f'  public static final class {kind} {{\n    private {kind}() {{}}\n')
            for name, (typ, val) in sorted(fields[kind].items()):
                src.append(f'    public static final {typ} {name} = {val};\n')
            src.append('  }\n')
        src.append('}\n')
        d = os.path.join(gen, *pkg.split('.'))
        os.makedirs(d, exist_ok=True)
        with open(os.path.join(d, 'R.java'), 'w') as f:
            f.write(''.join(src))


def main():
    stage_sources()
    main_aars = [unpack(a) for a in aars('aars')]
    test_names = {os.path.basename(a) for a in aars('aars-test')} - {os.path.basename(a) for a in aars('aars')}
    test_aars = [unpack(a) for a in aars('aars-test') if os.path.basename(a) in test_names]
    for group, dest in ((main_aars, 'classes'), (test_aars, 'test-classes')):
        stamp = os.path.join(TARGET, dest, '.aar-classes')
        if not os.path.exists(stamp):
            for name, d in group:
                add_classes(name, d, os.path.join(TARGET, dest))
            open(stamp, 'w').close()
    resources(main_aars)


if __name__ == '__main__':
    main()
