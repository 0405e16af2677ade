# dev-only: checks the generated R.java: every literal resource int maps to the pinned name, every R.<type>.<name> exists
import re, json, sys, os
sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
from scan import *
R = open(ROOT + '/target/generated-sources/r/com/app/chuanghehui/R.java').read()
cur = None; have = set(); vals = {}
for line in R.splitlines():
    m = re.search(r'public static final class (\w+)', line)
    if m: cur = m.group(1)
    m = re.search(r'public static final int(?:\[\])? (\w+)\s*=\s*(0x[0-9a-f]+)?', line)
    if m:
        have.add((cur, m.group(1)))
        if m.group(2): vals[int(m.group(2), 16)] = (cur, m.group(1))
pins = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'last_run.json')))['pins']
bad = [(n, nm, vals.get(int(n))) for n, nm in pins.items() if vals.get(int(n), (None, None))[1] != nm]
print('pinned literals:', len(pins), 'not matching:', bad)
miss = sorted(set((k, f.rel) for f in load_sources() for k in f.rrefs if k not in have and k[0] != 'styleable' or (k[0] == 'styleable' and ('styleable', k[1]) not in have)))
print('R refs missing:', miss)
