#!/usr/bin/env python3
"""Build step run by Maven in generate-sources.

- unpacks the AARs that maven-dependency-plugin copied to target/aars, puts their classes.jar (and libs/*.jar)
  into target/classes (test-only AARs into target/test-libs) and rewrites the two values.xml forms that
  Debian's aapt rejects;
- stages src/main/java, less the files that build/exclude/*.txt list, into target/src-main;
(target/ is the build folder that Maven passes.)
- links src/main/res, the libraries' res and Capacitor's res with aapt into target/resources.ap_ and the R classes
  into target/generated-sources/r, pinning every resource named in the first commit's R.java files to its number
  there (public.xml made here: link once, read the names defined, pin those, link again);
- merges the assets and writes com/android/tools/test_config.properties for Robolectric.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.abspath(sys.argv[1]) if len(sys.argv) > 1 else os.path.join(BASE, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
CAPACITOR = os.path.join(BASE, 'node_modules', '@capacitor', 'android', 'capacitor', 'src', 'main')
FIRST_R = ['com/amazon/helix/R.java', 'com/amazon/trans/storeapp/R.java',
           'com/amazon/solenoid/authplugin/R.java', 'com/amazon/helix/lib/R.java']
APP_PACKAGES = ['com.amazon.trans.storeapp', 'com.amazon.solenoid.authplugin', 'com.amazon.helix.lib']


def fix_values(path):
    with open(path, encoding='utf-8') as f:
        text = f.read()
    new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
    new = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', new)
    if new != text:
        with open(path, 'w', encoding='utf-8') as f:
            f.write(new)


def unpack_aars():
    res_dirs, packages = [], []
    aars = os.path.join(TARGET, 'aars')
    for name in sorted(os.listdir(aars)) if os.path.isdir(aars) else []:
        if not name.endswith('.aar'):
            continue
        test_only = name.startswith('androidx.test.')
        out = os.path.join(TARGET, 'aar', name[:-4])
        src = os.path.join(aars, name)
        if not os.path.isdir(out) or os.path.getmtime(out) < os.path.getmtime(src):
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(src) as z:
                z.extractall(out)
            dest = os.path.join(TARGET, 'test-libs' if test_only else 'classes')
            jars = [os.path.join(out, 'classes.jar')]
            libs = os.path.join(out, 'libs')
            if os.path.isdir(libs):
                jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith('.jar')]
            for jar in jars:
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for member in z.namelist():
                            if not member.endswith('/'):
                                if member.startswith('META-INF/') and not member.startswith('META-INF/services'):
                                    continue
                                z.extract(member, dest)
            for root, _, files in os.walk(os.path.join(out, 'res')):
                for f in files:
                    if f.endswith('.xml') and os.path.basename(root).startswith('values'):
                        fix_values(os.path.join(root, f))
        res = os.path.join(out, 'res')
        if test_only or not os.path.isdir(res) or not os.listdir(res):
            continue
        with open(os.path.join(out, 'AndroidManifest.xml'), encoding='utf-8') as f:
            pkg = re.search(r'package="([^"]+)"', f.read()).group(1)
        res_dirs.append(res)
        packages.append(pkg)
    return res_dirs, packages


def excluded():
    out = set()
    d = os.path.join(BASE, 'build', 'exclude')
    for name in sorted(os.listdir(d)) if os.path.isdir(d) else []:
        with open(os.path.join(d, name), encoding='utf-8') as f:
            for line in f:
                line = line.split('#', 1)[0].strip()
                if line:
                    out.add(line)
    return out


def stage_sources():
    src = os.path.join(BASE, 'src', 'main', 'java')
    dst = os.path.join(TARGET, 'src-main')
    shutil.rmtree(dst, ignore_errors=True)
    # STAGE_ALL=1 stages every file, to see all of the tree's errors at once
    skip = set(FIRST_R) if os.environ.get('STAGE_ALL') else excluded() | set(FIRST_R)
    for root, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(root, f), src)
            if not f.endswith('.java') or rel in skip:
                continue
            target = os.path.join(dst, rel)
            os.makedirs(os.path.dirname(target), exist_ok=True)
            os.symlink(os.path.join(root, f), target)


def merge_assets():
    dst = os.path.join(TARGET, 'assets')
    shutil.rmtree(dst, ignore_errors=True)
    os.makedirs(dst)
    for src in (os.path.join(CAPACITOR, 'assets'), os.path.join(BASE, 'src', 'main', 'assets')):
        if os.path.isdir(src):
            shutil.copytree(src, dst, dirs_exist_ok=True)
    return dst


def first_commit_ids():
    """(type, name) -> id from the first commit's R.java files, in their order of precedence."""
    ids = {}
    for rel in FIRST_R:
        path = os.path.join(BASE, 'src', 'main', 'java', rel)
        if not os.path.exists(path):
            continue
        kind = None
        for line in open(path, encoding='utf-8'):
            m = re.search(r'static final class (\w+)|static class (\w+)', line)
            if m:
                kind = m.group(1) or m.group(2)
                continue
            m = re.search(r'static (?:final )?int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', line)
            if m and kind and kind != 'styleable':
                ids.setdefault((kind, m.group(1)), int(m.group(2), 0))
    return ids


def defined():
    """(type, R field name) -> resource name, for every resource of the linked package."""
    out = subprocess.run(['aapt', 'dump', 'resources', os.path.join(TARGET, 'resources.ap_')],
                         stdout=subprocess.PIPE, stderr=subprocess.DEVNULL, text=True).stdout
    names = {}
    for kind, name in re.findall(r'spec resource 0x7f\w+ [\w.]+:(\w+)/(\S+?):', out):
        names[(kind, re.sub(r'[.:-]', '_', name))] = name
    return names


def write_public(pins, res_dir):
    # one type byte a type, one entry a number
    by_type = {}
    for (kind, name), value in pins.items():
        by_type.setdefault(kind, []).append((name, value))
    used_bytes, lines = set(), []
    for kind in sorted(by_type):
        if kind == 'attr':  # aapt puts attr first (type 1); the first commit's attr numbers can't be kept
            continue
        counts = {}
        for _, v in by_type[kind]:
            counts[(v >> 16) & 0xff] = counts.get((v >> 16) & 0xff, 0) + 1
        byte = max(counts, key=counts.get)
        if byte in used_bytes:
            continue
        used_bytes.add(byte)
        seen = set()
        for name, v in sorted(by_type[kind]):
            if (v >> 16) & 0xff != byte or v in seen:
                continue
            seen.add(v)
            lines.append('  <public type="%s" name="%s" id="0x%08x"/>' % (kind, name, v))
            if kind == 'id':  # an id made by a layout's @+id is not yet defined when aapt reads public.xml
                lines.append('  <item type="id" name="%s"/>' % name)
    os.makedirs(os.path.join(res_dir, 'values'), exist_ok=True)
    with open(os.path.join(res_dir, 'values', 'public.xml'), 'w', encoding='utf-8') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n%s\n</resources>\n' % '\n'.join(lines))


def aapt(res_dirs, packages, assets, r_dir):
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(BASE, 'src', 'main', 'AndroidManifest.xml')]
    for d in res_dirs:
        cmd += ['-S', d]
    cmd += ['-A', assets, '-I', FRAMEWORK, '-J', r_dir,
            '--extra-packages', ':'.join(packages + APP_PACKAGES),
            '-F', os.path.join(TARGET, 'resources.ap_')]
    p = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    if p.returncode != 0:
        sys.stderr.write(p.stdout)
        sys.exit('aapt failed')


def main():
    os.makedirs(os.path.join(TARGET, 'classes'), exist_ok=True)
    os.makedirs(os.path.join(TARGET, 'test-libs'), exist_ok=True)
    lib_res, lib_packages = unpack_aars()
    stage_sources()
    assets = merge_assets()
    own = [os.path.join(BASE, 'src', 'main', 'res')]
    cap_res = os.path.join(CAPACITOR, 'res')
    if os.path.isdir(cap_res):
        lib_res.append(cap_res)
        lib_packages.append('com.getcapacitor.android')
    public_res = os.path.join(TARGET, 'public-res')
    shutil.rmtree(public_res, ignore_errors=True)
    r_dir = os.path.join(TARGET, 'generated-sources', 'r')
    aapt(own + lib_res, lib_packages, assets, r_dir)
    names = defined()
    pins = {(k[0], names[k]): v for k, v in first_commit_ids().items() if k in names}
    write_public(pins, public_res)
    aapt(own + [public_res] + lib_res, lib_packages, assets, r_dir)
    props = os.path.join(TARGET, 'generated-test-resources', 'com', 'android', 'tools')
    os.makedirs(props, exist_ok=True)
    with open(os.path.join(props, 'test_config.properties'), 'w', encoding='utf-8') as f:
        f.write('android_resource_apk=%s\n' % os.path.join(TARGET, 'resources.ap_'))
        f.write('android_merged_manifest=%s\n' % os.path.join(BASE, 'src', 'main', 'AndroidManifest.xml'))
        f.write('android_merged_assets=%s\n' % assets)
        f.write('android_custom_package=com.amazon.helix\n')


if __name__ == '__main__':
    main()
