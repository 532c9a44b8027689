"""Remakes build/out-of-build.txt: compiles every source (src/main/java and stubs/src) with kotlinc and
javac as the build does, drops the files that fail, and repeats until both pass; each dropped file is
listed after a line with its first error. Run from the project root after `mvn -B test-compile` (which
makes R under target/app/build-src and fetches the compiler); takes 10 to 20 minutes."""
import glob, os, re, shutil, subprocess, sys

root = os.getcwd()
work = os.path.join(root, 'target', 'out-of-build')
m2 = os.path.expanduser('~/.m2/repository/org/jetbrains/kotlin')
kotlin = '2.2.21'


def classpath(pom_dir, extra=()):
    out = os.path.join(work, 'cp-' + os.path.basename(pom_dir) + '.txt')
    subprocess.run(['mvn', '-B', '-q', '-o', 'dependency:build-classpath', '-Dmdep.outputFile=' + out,
                    '-Dmdep.includeScope=test', *extra], cwd=pom_dir, check=True)
    return open(out).read().strip()


os.makedirs(work, exist_ok=True)
with open(os.path.join(work, 'pom.xml'), 'w') as f:
    f.write('<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>kotlinc</artifactId>'
            '<version>1</version><dependencies><dependency><groupId>org.jetbrains.kotlin</groupId>'
            f'<artifactId>kotlin-compiler-embeddable</artifactId><version>{kotlin}</version></dependency>'
            '</dependencies></project>')
compiler = classpath(work)
app_cp = classpath(root, ['-pl', 'build/app'])
plugins = [f'{m2}/kotlin-parcelize-compiler/{kotlin}/kotlin-parcelize-compiler-{kotlin}.jar',
           f'{m2}/kotlin-serialization-compiler-plugin-embeddable/{kotlin}/kotlin-serialization-compiler-plugin-embeddable-{kotlin}.jar']
opt_in = re.search(r'-opt-in=([^<]+)', open('build/app/pom.xml').read()).group(1)
generated = [p for p in glob.glob('target/app/build-src/**/R.java', recursive=True)]

sources = {}
for base in ('src/main/java', 'stubs/src'):
    for p in glob.glob(base + '/**/*.*', recursive=True):
        if p.endswith(('.kt', '.java')):
            sources[os.path.relpath(p, base)] = (p, base == 'src/main/java')
excluded = {}
while True:
    src, out = os.path.join(work, 'src'), os.path.join(work, 'out')
    shutil.rmtree(src, ignore_errors=True)
    shutil.rmtree(out, ignore_errors=True)
    for p in generated:
        os.makedirs(os.path.dirname(os.path.join(src, os.path.relpath(p, 'target/app/build-src'))), exist_ok=True)
        shutil.copyfile(p, os.path.join(src, os.path.relpath(p, 'target/app/build-src')))
    for rel, (p, _) in sources.items():
        if rel not in excluded:
            os.makedirs(os.path.dirname(os.path.join(src, rel)), exist_ok=True)
            shutil.copyfile(p, os.path.join(src, rel))
    log = subprocess.run(['java', '-Xmx6g', '-Xss8m', '-cp', compiler, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler',
                          '-no-stdlib', '-no-reflect', '-jvm-target', '17', '-nowarn', '-cp', app_cp,
                          '-d', out + '/k', '-opt-in=' + opt_in, *('-Xplugin=' + p for p in plugins), src],
                         capture_output=True, text=True).stderr
    pattern = r'^(\S+?\.(?:kt|java)):\d+:\d+: error: (.*)$'
    if 'error:' not in log:
        java = glob.glob(src + '/**/*.java', recursive=True)
        log = subprocess.run(['javac', '-nowarn', '-Xmaxerrs', '100000', '-encoding', 'UTF-8', '--release', '17',
                              '-proc:none', '-cp', out + '/k:' + app_cp, '-d', out + '/j', *java],
                             capture_output=True, text=True).stderr
        pattern = r'^(\S+?\.java):\d+: error: (.*)$'
    bad = {}
    for m in re.finditer(pattern, log, flags=re.M):
        bad.setdefault(os.path.relpath(m.group(1), src), m.group(2)[:150])
    bad = {k: v for k, v in bad.items() if k in sources}
    print(f'{len(bad)} more out', flush=True)
    if not bad:
        break
    excluded.update(bad)
stubs = [k for k in excluded if not sources[k][1]]
if stubs:
    sys.exit('stand-ins that do not compile: ' + ', '.join(stubs))
with open('build/out-of-build.txt', 'w') as f:
    f.write('# First-commit sources still out of the build (Ant exclude patterns, one a line), each after a\n'
            '# "#" line with its reason: the first compile error it gave, or the file out of the build it needs.\n')
    for rel in sorted(excluded):
        f.write(f'# {excluded[rel]}\n{rel}\n')
print(len(sources) - len(excluded), 'compile;', len(excluded), 'out')
