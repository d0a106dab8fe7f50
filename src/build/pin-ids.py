#!/usr/bin/env python3
"""Writes src/main/res/values/ids.xml and public.xml from the given R.java: every R.id is
declared, and every entry whose resource exists in src/main/res is pinned at R.java's id.
aapt (Android 10) needs attr to be the lowest type: anim and array, below attr in R.java,
move to free type ids, and the types only the libraries have get one app entry pinned each
(values/type_pins.xml and the type_pin files). Run it after adding resources."""
import os, re, glob
base = os.path.dirname(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
res = os.path.join(base, 'src/main/res')
rjava = open(os.path.join(base, 'src/main/java/mycc/cic/bupaconnect/R.java')).read()
MOVED = {'anim': 0x15, 'array': 0x17}
LIBRARY_ONLY = {'bool': 0x05, 'font': 0x09, 'integer': 0x0b, 'interpolator': 0x0c, 'animator': 0x0e}

entries = []
for m in re.finditer(r'class (\w+) \{(.*?)private', rjava, re.S):
    for name, val in re.findall(r'int (\w+) = (\d+);', m.group(2)):
        if m.group(1) != 'styleable':
            entries.append((m.group(1), name, int(val)))

present = set()
for d in os.listdir(res):
    kind = d.split('-')[0]
    for f in glob.glob(os.path.join(res, d, '*')):
        if kind == 'values':
            x = open(f, encoding='utf-8').read()
            for tag, name in re.findall(r'<(string|color|dimen|style|attr|plurals|bool|integer|'
                                        r'string-array|integer-array|array|declare-styleable)\s[^>]*?name="([^"]+)"', x):
                t = {'string-array': 'array', 'integer-array': 'array'}.get(tag, tag)
                present.add((t, name.replace('.', '_')))
            for t, name in re.findall(r'<item\s[^>]*?type="(\w+)"[^>]*?name="([^"]+)"', x):
                present.add((t, name))
        else:
            present.add((kind, os.path.basename(f).split('.')[0]))

with open(os.path.join(res, 'values/ids.xml'), 'w') as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for t, name, _ in entries:
        if t == 'id':
            f.write('    <item type="id" name="%s"/>\n' % name)
    f.write('</resources>\n')

styles = {}
for d in glob.glob(os.path.join(res, 'values*/*.xml')):
    for name in re.findall(r'<style\s[^>]*?name="([^"]+)"', open(d, encoding='utf-8').read()):
        styles[name.replace('.', '_')] = name
with open(os.path.join(res, 'values/public.xml'), 'w') as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for t, name, val in entries:
        if t != 'id' and (t, name) not in present:
            continue
        if t in MOVED:
            val = (val & 0xff00ffff) | (MOVED[t] << 16)
        f.write('    <public type="%s" name="%s" id="0x%08x"/>\n' % (t, styles.get(name, name) if t == 'style' else name, val))
    for t, tid in sorted(LIBRARY_ONLY.items()):
        f.write('    <public type="%s" name="type_pin" id="0x7f%02x0000"/>\n' % (t, tid))
    f.write('</resources>\n')
