#!/usr/bin/env python3
"""Compiles every source of src/main/java and stubs/ (not just the built set) and prints the compile errors left per folder.

usage: python3 build/fullcompile.py              (runs `mvn generate-sources` on a fresh target/classes: R and the AARs only)
       python3 build/fullcompile.py --excluded   also rewrites build/excluded.txt: drops failing files until the rest compiles

Kotlin is analysed with every Java source visible; javac runs on the Java sources against the Kotlin classes once Kotlin
compiles (javac reports only then, so the per-folder count first counts Kotlin errors, and Java errors against no Kotlin classes).
"""
import collections, os, re, subprocess, sys

base = os.path.abspath(os.path.join(os.path.dirname(__file__), '..'))
TARGET = os.path.join(base, 'target')
os.chdir(base)
PARCELIZE = os.path.expanduser('~/.m2/repository/org/jetbrains/kotlin/kotlin-parcelize-compiler/2.3.21/kotlin-parcelize-compiler-2.3.21.jar')


def mvn_classpath(pom_text, out):
    d = os.path.join(TARGET, 'fullcompile')
    os.makedirs(d, exist_ok=True)
    if pom_text:
        with open(os.path.join(d, 'pom.xml'), 'w') as f:
            f.write(pom_text)
    pom = os.path.join(d, 'pom.xml') if pom_text else 'pom.xml'
    subprocess.run(['mvn', '-B', '-q', '-f', pom, 'dependency:build-classpath', '-Dmdep.outputFile=' + out], check=True)
    return open(out).read().strip()


def sources():
    out = []
    for root in ('src/main/java', 'stubs'):
        for d, _, files in os.walk(root):
            out += [os.path.join(d, f) for f in files
                    if f.endswith(('.kt', '.java')) and not re.search(r'\.[2-9]\.(kt|java)$', f)]
    gen = os.path.join(TARGET, 'generated-sources', 'r')
    rs = [os.path.join(d, f) for d, _, fs in os.walk(gen) for f in fs]
    return sorted(out), rs


def errors(log):
    return collections.Counter(m.group(1) for m in re.finditer(r'^(\S+?\.(?:kt|java)):\d+(?::\d+)?: error:', log, re.M))


def compile_all(files, rs, cp, kcp):
    kout, jout = os.path.join(TARGET, 'fullcompile', 'kotlin'), os.path.join(TARGET, 'fullcompile', 'java')
    for d in (kout, jout):
        subprocess.run(['rm', '-rf', d])
        os.makedirs(d)
    args = os.path.join(TARGET, 'fullcompile', 'args.txt')
    with open(args, 'w') as f:
        f.write('\n'.join(files + rs))
    k = subprocess.run(['java', '-Xmx6g', '-Xss8m', '-cp', kcp, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '-no-stdlib',
                        '-no-reflect', '-module-name', 'karaoke', '-jvm-target', '17', '-nowarn', '-Xsuppress-version-warnings',
                        '-Xnullability-annotations=@android.annotation:warn', '-Xplugin=' + PARCELIZE, '-cp', cp, '-d', kout,
                        '@' + args], capture_output=True, text=True)
    kerr = errors(k.stdout + k.stderr)
    jfiles = [f for f in files + rs if f.endswith('.java')]
    with open(args, 'w') as f:
        f.write('\n'.join(jfiles))
    j = subprocess.run(['javac', '-J-Xmx4g', '-XDshould-stop.ifError=FLOW', '-nowarn', '-proc:none', '-Xmaxerrs', '1000000', '-encoding', 'UTF-8', '-d', jout,
                        '-cp', kout + ':' + cp, '@' + args], capture_output=True, text=True)
    jerr = errors(j.stdout + j.stderr)
    return kerr, jerr, k.returncode == 0 and not kerr


def main():
    subprocess.run(['rm', '-rf', os.path.join(TARGET, 'classes')])  # classes of earlier builds would hide missing ones
    subprocess.run(['mvn', '-B', '-q', 'generate-sources'], check=True)
    cp = mvn_classpath(None, os.path.join(TARGET, 'classpath.txt')) + ':' + os.path.join(TARGET, 'classes')
    kcp = mvn_classpath('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion><groupId>t</groupId>'
                        '<artifactId>kc</artifactId><version>1</version><dependencies><dependency><groupId>org.jetbrains.kotlin'
                        '</groupId><artifactId>kotlin-compiler-embeddable</artifactId><version>2.3.21</version></dependency>'
                        '</dependencies></project>', os.path.join(TARGET, 'fullcompile', 'kcp.txt'))
    files, rs = sources()
    kerr, jerr, kok = compile_all(files, rs, cp, kcp)
    measured = (kerr, jerr)
    if not kok:  # javac only reports against Kotlin classes: drop the failing Kotlin files until the rest compiles
        kts, k2 = set(kerr), kerr
        while k2 and len(kts) < len(files):
            k2, jerr, _ = compile_all(sorted(f for f in files if f not in kts), rs, cp, kcp)
            kts |= set(k2)
        print(f'(Java counted against the Kotlin classes left when the {len(kts)} Kotlin files that fail, or need one '
              f'that fails, are dropped)')
    per = collections.Counter()
    for f, n in list(kerr.items()) + list(jerr.items()):
        per[os.path.dirname(f)] += n
    for d, n in sorted(per.items()):
        print(f'{n:7d}  {d}')
    print(f'{sum(per.values()):7d}  total ({sum(kerr.values())} Kotlin, {sum(jerr.values())} Java; files with errors: '
          f'{len(set(kerr) | set(jerr))} of {len(files)})')
    if '--excluded' in sys.argv:
        kerr, jerr = measured
        built = set(files)
        while True:  # the first pass reuses the full compile above
            bad = set(kerr) if not kok else set(jerr)
            bad &= built
            if kok and not jerr:
                break
            if not bad:
                sys.exit('fullcompile: errors outside the sources; stopping')
            built -= bad
            print(f'excluding {len(bad)} more; {len(built)} left', flush=True)
            kerr, jerr, kok = compile_all(sorted(built), rs, cp, kcp)
        with open(os.path.join(base, 'build', 'excluded.txt'), 'w') as f:
            f.write('# Files of src/main/java and stubs/ not yet in the build (paths from the repository root).\n'
                    '# Made by `python3 build/fullcompile.py --excluded`: every file that fails to compile, and every file that\n'
                    '# needs one of them, until the rest compiles.\n')
            f.write(''.join(p + '\n' for p in sorted(set(files) - built)))
        print(f'built set: {len(built)} of {len(files)} files')


if __name__ == '__main__':
    main()
