#!/usr/bin/env python3
"""Builds the resources, as the Android build does, with Debian's aapt2.

Compiles src/main/res and the res of each AAR library (target/aar-files), links them against Debian's
framework-res.apk into target/resources.ap_ (the resource APK that Robolectric reads), writes R for the app's
packages (aapt2 --java, with --extra-packages) and, for each library package, an R that holds the names of that
library's R.txt with their linked values. The old support library (android.support.*) stands beside androidx
and defines the same names: its res is left out and its R takes androidx's values.
Usage: resources.py TARGET_DIR EXTRA_PACKAGES (colon-separated)
"""
import functools
import glob
import os
import re
import subprocess
import sys
import zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
target, extra_packages = sys.argv[1], sys.argv[2]
gen = os.path.join(target, 'generated-sources', 'r')
lib_dir = os.path.join(target, 'aar-res')
os.makedirs(gen, exist_ok=True)
os.makedirs(lib_dir, exist_ok=True)


def aapt2(*args):
    subprocess.run(['aapt2'] + list(args), check=True)


@functools.lru_cache(maxsize=None)
def framework_attrs():
    """The attrs of framework-res, read once and only when a library's res is compiled."""
    return set(re.findall(r' attr/(\w+)', subprocess.run(
        ['aapt2', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True, check=True).stdout))


def adapt(res):
    """Fits a library's res to this aapt2 and framework-res: each @macro/name (newer than this aapt2) is replaced
    by its value, and the uses of framework attrs that framework-res lacks are dropped."""
    texts = {f: open(f, encoding='utf-8').read() for f in glob.glob(os.path.join(res, '**', '*.xml'), recursive=True)}
    macros = {}
    for text in texts.values():
        macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))

    def value(match):
        v = match[1]
        while v in macros:
            v = macros[v]
            v = v[7:] if v.startswith('@macro/') else v
        return v

    def known(match):
        return match[0] if match[1] in framework_attrs() else ''
    for f, text in texts.items():
        new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
        new = re.sub(r'@macro/([A-Za-z0-9_.]+)', value, new)
        new = re.sub(r'<attr name="android:(\w+)"\s*/>', known, new)
        new = re.sub(r'<item name="android:(\w+)"\s*>[^<]*</item>', known, new)
        if new != text:
            open(f, 'w', encoding='utf-8').write(new)


libraries = []  # (package, R.txt text)
overlays = []
for aar in sorted(glob.glob(os.path.join(target, 'aar-files', '*.aar'))):
    name = os.path.basename(aar)[:-4]
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        if 'R.txt' not in names:
            continue
        package = re.search(r'package="([^"]+)"', z.read('AndroidManifest.xml').decode())[1]
        libraries.append((package, z.read('R.txt').decode()))
        compiled = os.path.join(lib_dir, name + '.zip')
        if package.startswith('android.support.') or not any(n.startswith('res/') and not n.endswith('/') for n in names):
            continue
        if not os.path.exists(compiled):
            res = os.path.join(lib_dir, name)
            # Folders for API levels above Debian's framework-res (29) name framework resources it lacks.
            z.extractall(res, [n for n in names if n.startswith('res/')
                               and not any(int(v) > 29 for v in re.findall(r'-v(\d+)/', n))])
            adapt(os.path.join(res, 'res'))
            aapt2('compile', '--dir', os.path.join(res, 'res'), '-o', compiled)
    overlays += ['-R', compiled]

own = os.path.join(target, 'res-compiled.zip')
aapt2('compile', '--dir', 'src/main/res', '-o', own)
symbols = os.path.join(target, 'R.txt')
aapt2('link', '--auto-add-overlay', '--manifest', 'src/main/AndroidManifest.xml', '-I', FRAMEWORK,
      *overlays, '-R', own, *(['-A', 'src/main/assets'] if os.path.isdir('src/main/assets') else []), '--java', gen, '--extra-packages', extra_packages,
      '--output-text-symbols', symbols, '-o', os.path.join(target, 'resources.ap_'))

linked = {}
for line in open(symbols):
    kind, type_, name, value = line.rstrip('\n').split(' ', 3)
    linked[(type_, name)] = value

by_package = {}
for package, text in libraries:
    for line in text.splitlines():
        if line.strip():
            kind, type_, name, _ = line.split(' ', 3)
            by_package.setdefault(package, {})[(type_, name)] = kind
for package, entries in by_package.items():
    types = {}
    for (type_, name), kind in sorted(entries.items()):
        value = linked.get((type_, name), '{ }' if kind == 'int[]' else '0')
        final = '' if kind == 'int[]' else 'final '
        types.setdefault(type_, []).append(f'    public static {final}{kind} {name} = {value};')
    folder = os.path.join(gen, *package.split('.'))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'R.java'), 'w') as out:
        out.write(f'package {package};\n\npublic final class R {{\n')
        for type_, fields in types.items():
            out.write(f'  public static final class {type_} {{\n' + '\n'.join(fields) + '\n  }\n')
        out.write('}\n')
