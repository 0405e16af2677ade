# dev-only: lists kotlinc errors "unresolved reference: m" on "<synthetic id>.m" (view class too general)
import sys, re, json, os, collections
sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
from learn import load_errors, src, token_at
SYN = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'synthetic.json')))
out = collections.Counter()
for path, line, col, msg in load_errors(sys.argv[1]):
    f = src(path)
    if not f.syn or not (msg.startswith('unresolved reference') or 'type mismatch' in msg or 'None of the following' in msg):
        continue
    tok, before, after = token_at(f, line, col)
    m = re.search(r'(\w+)\s*(?:\?\.|!!\.|\.)\s*$', before)
    lays = [l for l, v in f.syn]
    if m and any(m.group(1) in SYN.get(l, {}) for l in lays):
        L = [l for l in lays if m.group(1) in SYN.get(l, {})][0]
        out[(L, m.group(1), SYN[L][m.group(1)], tok, msg[:60])] += 1
    elif any(tok in SYN.get(l, {}) for l in lays) and 'type mismatch' in msg:
        L = [l for l in lays if tok in SYN.get(l, {})][0]
        out[(L, tok, SYN[L][tok], '=>', msg[:140])] += 1
for k, v in sorted(out.items()):
    print(v, *k)
