"""Copies each unpacked AAR's res/ into OUT/<aar>/res in a form Debian's aapt (v1, API 29 framework) reads:
<id> and <macro> tags of newer tools become items or inlined values, repeated styleable attrs are dropped,
and android: attributes the framework apk lacks are left out (in styleables: kept as android_<name>). Prints the library packages, ':'-joined."""
import os, re, shutil, subprocess, sys

aar_dir, out, framework = sys.argv[1:4]
dump = subprocess.run(['aapt', 'd', 'resources', framework], capture_output=True, text=True).stdout
known = set(re.findall(r'android:attr/(\w+)', dump))
packages = []


def drop_unknown(text):
    def attr(m):
        return m.group(0) if m.group(1) in known else ''
    text = re.sub(r'\s+android:(\w+)="[^"]*"', attr, text)
    text = re.sub(r'<item name="android:(\w+)"[^>]*>.*?</item>', attr, text, flags=re.S)
    text = re.sub(r'<item name="android:(\w+)"[^>]*/>', attr, text)
    # A styleable's android: attribute the framework lacks becomes an own attribute named
    # android_<name>, so R still has the <Styleable>_android_<name> index library code reads.
    return re.sub(r'<attr name="android:(\w+)"[^>]*/>',
                  lambda m: m.group(0) if m.group(1) in known else f'<attr name="android_{m.group(1)}"/>', text)


def fix_values(text):
    text = re.sub(r'<id name="(\w+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="(\w+)">\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="(\w+)">([\d.]+%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    macros = dict(re.findall(r'<macro name="(\w+)">(.*?)</macro>', text, flags=re.S))
    text = re.sub(r'\s*<macro name="\w+">.*?</macro>', '', text, flags=re.S)

    def styleable(m):
        seen, lines = set(), []
        for a in re.findall(r'<attr\b[^>]*/>|<attr\b[^>]*>.*?</attr>', m.group(2), flags=re.S):
            name = re.search(r'name="([^"]+)"', a).group(1)
            if name not in seen:
                seen.add(name)
                lines.append(a)
        return m.group(1) + ''.join(lines) + '</declare-styleable>'
    text = re.sub(r'(<declare-styleable[^>]*>)(.*?)</declare-styleable>', styleable, text, flags=re.S)
    text = re.sub(r'<attr format="[^"]*" name="(android:\w+)"/>', r'<attr name="\1"/>', text)
    return text, macros


all_macros = {}
jobs = []
for name in sorted(os.listdir(aar_dir)):
    src = os.path.join(aar_dir, name, 'res')
    if not os.path.isdir(src):
        continue
    manifest = open(os.path.join(aar_dir, name, 'AndroidManifest.xml')).read()
    packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
    dest = os.path.join(out, name, 'res')
    shutil.rmtree(dest, ignore_errors=True)
    for folder, _, files in os.walk(src):
        version = re.search(r'-v(\d+)$', folder)
        if version and int(version.group(1)) > 29:
            continue
        for f in files:
            path = os.path.join(folder, f)
            target = os.path.join(dest, os.path.relpath(path, src))
            os.makedirs(os.path.dirname(target), exist_ok=True)
            if not f.endswith('.xml'):
                shutil.copyfile(path, target)
                continue
            text = open(path, encoding='utf-8').read()
            if os.path.basename(folder).startswith('values'):
                text, macros = fix_values(text)
                all_macros.update(macros)
            else:
                text = text.replace('"@id/', '"@+id/')
            jobs.append((target, drop_unknown(text)))
texts = ''.join(text for _, text in jobs)
defined = set(re.findall(r'<attr\b[^>]*?name="(\w+)"[^>]*?format=', texts)) | set(re.findall(r'<attr\b[^>]*?format="[^"]*" name="(\w+)"', texts))
defined |= set(re.findall(r'<attr name="(\w+)"[^/>]*>(?:\s|<!--.*?-->)*<(?:enum|flag)', texts, flags=re.S))
defined |= set(re.findall(r'<attr name="(\w+)"', re.sub(r'<declare-styleable.*?</declare-styleable>', '', texts, flags=re.S)))
undefined = sorted(set(re.findall(r'<attr name="(\w+)"\s*/>', texts)) - defined)
extra = os.path.join(out, 'zz-undefined-attrs', 'res', 'values')
os.makedirs(extra, exist_ok=True)
jobs.append((os.path.join(extra, 'attrs.xml'), '<resources>\n' + ''.join(
    f'<attr name="{a}" format="reference|string|color|dimension|boolean|integer|float|fraction"/>\n' for a in undefined) + '</resources>\n'))
for target, text in jobs:
    for _ in range(3):
        text = re.sub(r'@macro/(\w+)', lambda m: all_macros.get(m.group(1), '@null'), text)
    open(target, 'w', encoding='utf-8').write(text)
print(':'.join(packages))
