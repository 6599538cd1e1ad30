#!/usr/bin/env python3
"""Developer tool: compiles with Maven and moves every first-commit file that fails into build/exclude/<part>.txt,
until the rest compiles (one list per area of the source tree, see PARTS). Run it only to (re)seed the exclude lists;
entries come off by hand once their files compile."""
import os, re, subprocess, sys

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
PARTS = [  # first match wins
    ('auth', r'com/amazon/(solenoid|identity)/|com/amazon/helix/(auth/|MainActivity\.java|config/crash/)'),
    ('data', r'com/amazon/helix/(domain/processors/)'), ('workflow', r'com/amazon/helix/domain/processors/'),
    ('data', r'com/amazon/helix/(domain|generated|config/db|provider|android|constants|dates|helper|serializers|util|lib)/'
             r'|com/amazon/helix/(BR|BuildConfig|DataBinding\w*|Manifest)\.java'),
    ('remote', r'com/amazon/(helix/remote|helixweb)/'),
    ('workflow', r'com/amazon/helix/(workflow|featureConfiguration|notification|event|qrCode)/'),
    ('storeapp', r'com/amazon/(trans|hub)/'),
    ('ui-workflows', r'com/amazon/helix/(ui/(workflow|submenu|domain|store|detail|inventory|scan|callbacks)|scanner)/'),
    ('ui-app', r'com/amazon/helix/(ui|databinding)/'),
    ('config', r'.'),
]


def part(rel):
    for name, rx in PARTS:
        if re.search(rx, rel):
            return name


def main():
    d = os.path.join(BASE, 'build', 'exclude')
    os.makedirs(d, exist_ok=True)
    first = True
    while True:
        p = subprocess.run(['mvn', '-q', '-B', '-o', 'compile'], cwd=BASE, stdout=subprocess.PIPE,
                           stderr=subprocess.STDOUT, text=True)
        bad = set(re.findall(r'target/src-main/(\S+?\.java)', p.stdout))
        if p.returncode == 0:
            print('compiles'); return
        if not bad:
            print(p.stdout[-3000:]); sys.exit(1)
        print(len(bad), 'files fail')
        if first:
            print('\n'.join(sorted(bad)))
            first = False
        for rel in sorted(bad):
            with open(os.path.join(d, part(rel) + '.txt'), 'a') as f:
                f.write(rel + '\n')


if __name__ == '__main__':
    main()
