#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: every resource that src/main/res defines and whose name
stands in one of the first commit's R$*.java tables is pinned to that table's value (and each
pinned id is declared). Pins written by hand in other values/public_*.xml files are left alone.
Run it after adding or renaming resources: python3 tools/pin.py"""
import glob, os, re

base = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..')
java = os.path.join(base, 'src/main/java/com/dralavia/fakecall')
res = os.path.join(base, 'src/main/res')
out = os.path.join(res, 'values/public.xml')

table = {}
for path in glob.glob(os.path.join(java, 'R$*.java')):
    rtype = re.search(r'R\$(\w+)\.java', path).group(1)
    for name, value in re.findall(r'int (\w+) = (0x[0-9a-fA-F]+);', open(path, encoding='utf-8').read()):
        table[(rtype, name)] = value

defined, manual = set(), set()
for path in glob.glob(os.path.join(res, '*/*')):
    folder = os.path.basename(os.path.dirname(path)).split('-')[0]
    text = open(path, encoding='utf-8', errors='ignore').read() if path.endswith('.xml') else ''
    if path == out:
        continue
    if folder == 'values':
        if os.path.basename(path).startswith('public'):
            manual |= set(re.findall(r'<public type="(\w+)" name="(\w+)"', text))
        for tag, name in re.findall(r'<(string|color|dimen|integer|string-array|integer-array|array|bool)\s+name="(\w+)"', text):
            defined.add(({'string-array': 'array', 'integer-array': 'array'}.get(tag, tag), name))
        defined |= {(t, n) for n, t in re.findall(r'<item\s+name="(\w+)"\s+type="(\w+)"', text)}
        defined |= {(t, n) for t, n in re.findall(r'<item\s+type="(\w+)"\s+name="(\w+)"', text)}
    else:
        defined.add((folder, os.path.splitext(os.path.splitext(os.path.basename(path))[0])[0]))
    defined |= {('id', n) for n in re.findall(r'@\+id/(\w+)', text)}

pins = sorted((k for k in defined & set(table) if k not in manual), key=lambda k: table[k])
lines = ['<?xml version="1.0" encoding="utf-8"?>', '<!-- Written by tools/pin.py: values of the first commit\'s R tables -->', '<resources>']
lines += ['    <item type="id" name="%s"/>' % n for t, n in pins if t == 'id']
lines += ['    <public type="%s" name="%s" id="%s"/>' % (t, n, table[(t, n)]) for t, n in pins]
open(out, 'w', encoding='utf-8').write('\n'.join(lines + ['</resources>', '']))
print(len(pins), 'pins')
