#!/usr/bin/env python3
# dev-only generator: writes /work/main/src/main/res from the resource use found in the sources.
# usage: python3 /work/dev/res/gen.py            (rewrites the generated files; keeps values/strings.xml + styles.xml heads)
# inputs besides the sources: pins.json (names/texts for the literal resource ints), synthetic.json (ids learnt from
# kotlinc for kotlinx-synthetic layouts, see learn.py), overrides.json (hand fixes: layout -> id -> view class).
import os, re, json, struct, zlib, shutil, collections, sys
sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
from scan import *
from views import KNOWN, XML_SHORT_PKGS, MEMBER_TYPES

HERE = os.path.dirname(os.path.abspath(__file__))
RES = ROOT + '/src/main/res'


def jload(name, default):
    p = os.path.join(HERE, name)
    return json.load(open(p)) if os.path.exists(p) else default


PINS = jload('pins.json', {})          # "2131231091": {"name": .., "text": ..}
SYN = jload('synthetic.json', {})      # layout -> {id: fqn}
OVR = jload('overrides.json', {})      # layout -> {id: fqn}
HINTS = jload('hints.json', {})        # id -> fqn, for ids only known from kotlinx-synthetic use

files = load_sources()
aar = load_aar_res()
aar_names = collections.defaultdict(set)
for t, n in aar:
    aar_names[n].add(t)

# ---------------------------------------------------------------- project classes
class_files = collections.defaultdict(list)   # simple name -> [(fqn, SrcFile)]
file_by_fqn = {}
parents = {}                                  # fqn -> parent fqn (project view classes)
KT_EXT = re.compile(r'\bclass\s+(\w+)\s*(?:<[^>]*>)?\s*(?:(?:@\w+\s*)?(?:private|internal|public|protected)?\s*constructor\s*)?(?:\([^{]*?\))?\s*:\s*([\w.]+)\s*(?:<[^>]*>)?\s*\(', re.S)
JV_EXT = re.compile(r'\bclass\s+(\w+)\s*(?:<[^>]*>)?\s+extends\s+([\w.]+)')
for f in files:
    for c in f.classes:
        fq = (f.pkg + '.' + c) if f.pkg else c
        class_files[c].append((fq, f))
        file_by_fqn[fq] = f


def resolve_type(f, t):
    """simple/qualified type name used in file f -> FQN (None if unknown)"""
    t = re.sub(r'<.*', '', t).strip().rstrip('?').strip()
    if not t:
        return None
    if '.' in t:
        head, rest = t.split('.', 1)
        if head[0].islower():
            return t
        h = resolve_type(f, head)
        return (h + '.' + rest) if h else None
    if t in f.imports:
        return f.imports[t]
    for fq, g in class_files.get(t, []):
        if g.pkg == f.pkg:
            return fq
    for imp in re.findall(r'^import\s+([\w.]+)\.\*', f.text, re.M):
        cand = imp + '.' + t
        if cand in KNOWN or cand in file_by_fqn:
            return cand
    for fq in KNOWN:
        if fq.endswith('.' + t) and fq.startswith(('android.', 'androidx.')):
            return fq
    if t in class_files and len(class_files[t]) == 1:
        return class_files[t][0][0]
    return None


for f in files:
    for rx in (KT_EXT, JV_EXT):
        for m in rx.finditer(f.text):
            c, p = m.group(1), m.group(2)
            fq = (f.pkg + '.' + c) if f.pkg else c
            pf = resolve_type(f, p)
            if pf and fq not in parents:
                parents[fq] = pf


def parent(fq):
    if fq in KNOWN:
        return KNOWN[fq]
    return parents.get(fq)


def ancestors(fq):
    out = []
    seen = set()
    while fq and fq not in seen:
        seen.add(fq)
        out.append(fq)
        fq = parent(fq)
    return out


def is_view_class(fq):
    a = ancestors(fq)
    return 'android.view.View' in a


GENERIC = {'android.view.View', 'android.view.ViewGroup'}


def pick_type(types):
    """most derived of a set of view FQNs"""
    ts = [t for t in types if t]
    if not ts:
        return 'android.view.View'
    cnt = collections.Counter(ts)
    uniq = list(cnt)
    # candidate whose ancestors cover all the others
    best = None
    for t in uniq:
        anc = set(ancestors(t))
        if all(u in anc for u in uniq):
            if best is None or len(ancestors(t)) > len(ancestors(best)):
                best = t
    if best:
        return best
    # unknown relations: prefer custom (non android.*) classes, then the most frequent
    def score(t):
        custom = not t.startswith(('android.', 'androidx.'))
        known = t in KNOWN or t in parents
        return (t not in GENERIC, custom, len(ancestors(t)), cnt[t])
    return max(uniq, key=score)


# ---------------------------------------------------------------- literal resource ints
def snake(s):
    s = re.sub(r'([a-z0-9])([A-Z])', r'\1_\2', s)
    s = re.sub(r'([A-Z]+)([A-Z][a-z])', r'\1_\2', s)
    return re.sub(r'_+', '_', s).lower().strip('_')


def numtype(n):
    return TYPE_CODES.get((n >> 16) & 0xff)


num_sites = collections.defaultdict(list)   # n -> [(file, pos)]
for f in files:
    for m in NUM_RE.finditer(f.text):
        num_sites[int(m.group(1))].append((f, m.start()))

all_ref_names = collections.defaultdict(set)
for f in files:
    for (t, n) in f.rrefs:
        all_ref_names[t].add(n)

pin_name = {}


def line_at(f, pos):
    a = f.text.rfind('\n', 0, pos) + 1
    b = f.text.find('\n', pos)
    return f.text[a:b if b >= 0 else len(f.text)]


def main_class(f):
    base = os.path.basename(f.path).rsplit('.', 1)[0]
    return base


def layout_name_for(n, f, pos):
    ln = line_at(f, pos)
    before = f.text[max(0, pos - 300):pos]
    cls = main_class(f)
    syn_main = [l for (l, v) in f.syn if not v]
    if re.search(r'setContentView(WithToolBar)?\(\s*$|mLayout\s*=\s*$|contentView\s*=\s*$', f.text[max(0, pos - 40):pos]):
        if len(syn_main) == 1:
            return syn_main[0]
        base = re.sub(r'(Activity|Actvity|ctivity)$', '', cls)
        if cls.endswith(('Activity', 'Actvity', 'ctivity')):
            return 'activity_' + snake(base)
        if cls.endswith('Dialog') or 'Dialog' in cls:
            return 'dialog_' + snake(re.sub(r'Dialog', '', cls))
        if cls.endswith('Fragment'):
            return 'fragment_' + snake(cls[:-8])
        return 'layout_' + snake(cls)
    m = re.search(r'(\w*(?:Holder|ViewHolder)\d*)\(\s*(?:this\s*,\s*)?$', re.sub(r'[\w.]*inflate\(\s*$', '', f.text[max(0, pos - 120):pos]).rstrip())
    if m:
        return 'item_' + snake(re.sub(r'(ViewHolder|Holder)(\d*)$', r'\2', m.group(1)))
    if 'popView' in ln or 'Popup' in cls:
        return 'pop_' + snake(re.sub(r'(PopupComponent|Component|Popup)$', '', cls))
    if cls.endswith('Fragment') and 'inflater.inflate' in ln and 'container' in ln:
        return 'fragment_' + snake(cls[:-8])
    if 'Adapter' in cls:
        return 'item_' + snake(cls.replace('Adapter', '')) + '_%x' % (n & 0xffff)
    m = re.search(r'(?:val|var)\s+(\w+)\s*=', ln) or re.search(r'(\w+)\s*=\s*[\w.()]*inflate', ln)
    if m:
        return 'layout_' + snake(cls) + '_' + snake(m.group(1))
    return 'layout_' + snake(cls) + '_%x' % (n & 0xffff)


def id_name_for(n, f, pos):
    ln = line_at(f, pos)
    m = re.search(r'(\w+)\s*=\s*[\w.()]*findViewById\(\s*%d' % n, ln)
    if m:
        return snake(m.group(1))
    return 'id_%x' % (n & 0xffff)


def auto_pin_name(n):
    t = numtype(n)
    f, pos = num_sites[n][0]
    if t == 'layout':
        return layout_name_for(n, f, pos)
    if t == 'id':
        return id_name_for(n, f, pos)
    cls = snake(main_class(f))
    pre = {'drawable': 'ic', 'color': 'color', 'string': 'str', 'style': 'Style', 'anim': 'anim', 'mipmap': 'ic'}[t]
    ln = line_at(f, pos)
    m = re.search(r'R\.id\.(\w+)', ln)
    if t == 'drawable' and m:
        return 'bg_' + snake(m.group(1)) + '_%x' % (n & 0xffff)
    return pre + '_' + cls + '_%x' % (n & 0xffff)


used_pin = {}
cand = {}
for n in sorted(num_sites):
    t = numtype(n)
    if t is None:
        print('WARN unknown type for literal', n, hex(n))
        continue
    cand[n] = PINS.get(str(n), {}).get('name') or auto_pin_name(n)
# an auto name carries its entry number as a suffix; drop it where the plain name stays unique
base_count = collections.Counter((numtype(n), re.sub(r'_[0-9a-f]+$', '', nm)) for n, nm in cand.items()
                                 if nm.endswith('_%x' % (n & 0xffff)))
for n, nm in list(cand.items()):
    t = numtype(n)
    sfx = '_%x' % (n & 0xffff)
    if str(n) not in PINS and nm.endswith(sfx):
        base = nm[:-len(sfx)]
        if base_count[(t, base)] == 1 and base not in all_ref_names[t] and base not in cand.values():
            cand[n] = base
for n in sorted(cand):
    t = numtype(n)
    nm = cand[n]
    k = (t, nm)
    if k in used_pin:
        nm = nm + '_%x' % (n & 0xffff)
        k = (t, nm)
    used_pin[k] = n
    pin_name[n] = nm

# ---------------------------------------------------------------- per file: layouts and ids
ID_PATTERNS = [
    # findViewById<T>(R.id.x) / find<T>(..) / getView<T>(..) / findViewCached<T>(..)
    (re.compile(r'<\s*([\w.]+)\s*\??\s*>\s*\(\s*(?:[\w.]+\.)?(?:R|UiR)\.id\.(\w+)\s*\)'), 1, 2, 'name'),
    (re.compile(r'<\s*([\w.]+)\s*\??\s*>\s*\(\s*(21[0-9]{8})\s*\)'), 1, 2, 'num'),
    # findViewById(R.id.x) as T
    (re.compile(r'findViewById\(\s*(?:[\w.]+\.)?(?:R|UiR)\.id\.(\w+)\s*\)\s*as\??\s*([\w.]+)'), 2, 1, 'name'),
    # (T) x.findViewById(R.id.x)
    (re.compile(r'\(\s*([A-Z][\w.]*)\s*\)\s*\(?[\w.()]*?findViewById\(\s*(?:[\w.]+\.)?(?:R|UiR)\.id\.(\w+)\s*\)'), 1, 2, 'name'),
    (re.compile(r'\(\s*([A-Z][\w.]*)\s*\)\s*\(?[\w.()]*?findViewById\(\s*(21[0-9]{8})\s*\)'), 1, 2, 'num'),
    # T v = x.findViewById(R.id.x) (java) / val v: T = ...
    (re.compile(r'\b([A-Z][\w.]*)(?:<[^>]*>)?\s+\w+\s*=\s*[\w.()]*findViewById\(\s*(?:[\w.]+\.)?(?:R|UiR)\.id\.(\w+)\s*\)'), 1, 2, 'name'),
    (re.compile(r'\b([A-Z][\w.]*)(?:<[^>]*>)?\s+\w+\s*=\s*[\w.()]*findViewById\(\s*(21[0-9]{8})\s*\)'), 1, 2, 'num'),
    (re.compile(r'\b\w+\s*:\s*([A-Z][\w.]*)\??\s*=\s*[\w.()!?]*findViewById\(\s*(?:[\w.]+\.)?(?:R|UiR)\.id\.(\w+)\s*\)'), 1, 2, 'name'),
    # .into(x.findViewById(R.id.x))
    (re.compile(r'\.into\(\s*[\w.()!?]*findViewById(?:<[^>]*>)?\(\s*(?:[\w.]+\.)?(?:R|UiR)\.id\.(\w+)\s*\)'), None, 1, 'name'),
]
ASSIGN_RE = re.compile(r'\b(\w+)\s*=\s*[\w.()!?]*findViewById\(\s*(?:(?:[\w.]+\.)?(?:R|UiR)\.id\.(\w+)|(21[0-9]{8}))\s*\)')
ANY_ID_RE = re.compile(r'(?<![\w])(?:(?:com\.app\.chuanghehui|com\.tencent\.qcloud\.ui|com\.sobot\.chat|com\.umeng\.umcrash)\.)?(?<!android\.)(?<![\w.])(?:R|UiR)\.id\.(\w+)')
ROOT_AS_RE = re.compile(r'inflate\(\s*(?:(?:R|UiR)\.layout\.(\w+)|(21[0-9]{8}))[^()]*(?:\([^()]*\)[^()]*)*\)\s*as\??\s*([\w.]+)')


def decl_type(f, var):
    m = re.search(r'\b([A-Z][\w.]*)(?:<[^>]*>)?\s+%s\s*[;=,)]' % re.escape(var), f.text) if not f.kt else None
    if f.kt:
        m = re.search(r'\b(?:val|var)\s+%s\s*:\s*([A-Z][\w.]*)' % re.escape(var), f.text)
    return m.group(1) if m else None


file_ids = {}          # SrcFile -> {idname: set(fqn)}
global_types = collections.defaultdict(collections.Counter)   # id -> explicit view classes the code casts it to
file_layouts = {}      # SrcFile -> set(layout names)
root_types = collections.defaultdict(set)
bind_extra = collections.defaultdict(set)   # class simple name -> layouts bound through "XHolder(inflate(L))"

for f in files:
    ids = collections.defaultdict(set)

    def key2name(kind, v):
        if kind == 'num':
            n = int(v)
            if numtype(n) != 'id':
                return None
            return pin_name.get(n)
        return v
    for rx, ti, ii, kind in ID_PATTERNS:
        for m in rx.finditer(f.text):
            nm = key2name(kind, m.group(ii))
            if not nm:
                continue
            if ti is None:
                ids[nm].add('android.widget.ImageView')
            else:
                r = resolve_type(f, m.group(ti)) or 'android.view.View'
                ids[nm].add(r)
                global_types[nm][r] += 1
    for m in ASSIGN_RE.finditer(f.text):
        var = m.group(1)
        nm = m.group(2) or (pin_name.get(int(m.group(3))) if numtype(int(m.group(3))) == 'id' else None)
        if not nm:
            continue
        dt = decl_type(f, var)
        if dt:
            r = resolve_type(f, dt)
            if r:
                ids[nm].add(r)
    for m in ANY_ID_RE.finditer(f.text):
        ids[m.group(1)]
    for n in f.nums:
        if numtype(n) == 'id' and n in pin_name:
            ids[pin_name[n]]
    file_ids[f] = ids

    lays = set(n for (t, n) in f.rrefs if t == 'layout')
    for n in f.nums:
        if numtype(n) == 'layout':
            lays.add(pin_name[n])
    for (l, v) in f.syn:
        lays.add(l)
    file_layouts[f] = lays
    # XHolder(this, inflater.inflate(L, ...)) binds L to XHolder's file too
    for m in re.finditer(r'(\w+)\(\s*(?:this\s*,\s*)?[\w.()]*inflate\(\s*(?:(?:R|UiR)\.layout\.(\w+)|(21[0-9]{8}))', f.text):
        cls = m.group(1)
        if cls[0].isupper():
            bind_extra[cls].add(m.group(2) or pin_name[int(m.group(3))])
    for m in ROOT_AS_RE.finditer(f.text):
        l = m.group(1) or pin_name.get(int(m.group(2)))
        r = resolve_type(f, m.group(3))
        if l and r:
            root_types[l].add(r)

for f in files:
    for c in f.classes:
        file_layouts[f] |= bind_extra.get(c, set())

OWNER_SUFFIX = re.compile(r'(Activity|Actvity|ctivity|Fragment|Dialog|Holder|Adapter|Component|View|Layout|Window|Popup|Pop|Controller|Player|Page|Fragment2)$')


def referenced_project_files(f):
    out = []
    for tok in set(re.findall(r'\b([A-Z]\w+)\b', f.text)):
        fq = resolve_type(f, tok)
        g = file_by_fqn.get(fq)
        if g is not None and g is not f:
            out.append((tok, g))
    return out


layout_ids = collections.defaultdict(lambda: collections.defaultdict(set))
owner_layouts = {}    # layout named after a missing owner class -> class


def conventional_layout(cls):
    if re.search(r'(Activity|Actvity)$', cls):
        return 'activity_' + snake(re.sub(r'(Activity|Actvity)$', '', cls))
    return 'fragment_' + snake(re.sub(r'Fragment$', '', cls))

unplaced = collections.Counter()
for f in files:
    ids = file_ids[f]
    if not ids:
        continue
    targets = set(file_layouts[f])
    if not targets:
        refs = referenced_project_files(f)
        pref = [g for (tok, g) in refs if OWNER_SUFFIX.search(tok)]
        for g in pref:
            targets |= file_layouts[g]
        if not targets:
            for g in pref or [g for (t, g) in refs]:
                for (tok2, h) in referenced_project_files(g):
                    if OWNER_SUFFIX.search(tok2):
                        targets |= file_layouts[h]
    if not targets:
        # owner class not written yet: its conventional layout name, for whoever writes it
        for tok in sorted(set(re.findall(r'\b([A-Z]\w+)\b', f.text))):
            fq = resolve_type(f, tok)
            if (fq is None or fq.startswith('com.app.chuanghehui')) and fq not in file_by_fqn and \
                    re.search(r'(Activity|Actvity|Fragment)$', tok):
                L = conventional_layout(tok)
                targets.add(L)
                owner_layouts[L] = tok
    if not targets:
        for i in ids:
            unplaced[i] += 1
        continue
    for L in targets:
        for i, ts in ids.items():
            layout_ids[L][i] |= ts

for L, d in SYN.items():
    for i, t in d.items():
        layout_ids[L][i].add('?' + t)
for L, d in OVR.items():
    for i, t in d.items():
        layout_ids[L][i] = {t, '!' + t}

# ---------------------------------------------------------------- which resources to write
need = collections.defaultdict(set)
for f in files:
    for (t, n) in f.rrefs:
        need[t].add(n)
for n, nm in pin_name.items():
    need[numtype(n)].add(nm)
for L in list(layout_ids):
    need['layout'].add(L)
for f in files:
    for (l, v) in f.syn:
        need['layout'].add(l)
for L, d in layout_ids.items():
    for i in d:
        need['id'].add(i)

pinned = set((numtype(n), nm) for n, nm in pin_name.items())


def from_aar(t, n):
    return (t, n) in aar and (t, n) not in pinned


# ---------------------------------------------------------------- writers
def clean_dir():
    if os.path.isdir(RES):
        for d in os.listdir(RES):
            p = os.path.join(RES, d)
            if d == 'values':
                for x in os.listdir(p):
                    if x not in ('strings.xml', 'styles.xml'):
                        os.remove(os.path.join(p, x))
            else:
                shutil.rmtree(p)
    os.makedirs(RES + '/values', exist_ok=True)


def w(path, text):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w', encoding='utf-8') as fh:
        fh.write(text)


def esc(s):
    return (s.replace('&', '&amp;').replace('<', '&lt;').replace('>', '&gt;').replace("'", "\\'")
            .replace('"', '\\"').replace('@', '\\@').replace('?', '\\?'))


def png1x1():
    raw = b'\x00\x00\x00\x00\x00'
    def chunk(t, d):
        c = struct.pack('>I', len(d)) + t + d
        return c + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', 1, 1, 8, 6, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(raw)) + chunk(b'IEND', b''))


XML_HEAD = '<?xml version="1.0" encoding="utf-8"?>\n'
ANDROID_NS = 'xmlns:android="http://schemas.android.com/apk/res/android"'


def xml_tag(fq):
    for p in XML_SHORT_PKGS:
        if fq.startswith(p) and '.' not in fq[len(p):]:
            return fq[len(p):]
    return fq


def tag_for(i, types):
    forced = [t[1:] for t in types if t.startswith('!')]
    explicit = [t for t in types if t[0] not in '!?' and t != 'android.view.View']
    guessed = [t[1:] for t in types if t.startswith('?')]
    if forced:
        fq = forced[0]
    elif explicit:
        fq = pick_type(explicit)
    else:
        fq = pick_type(guessed or ['android.view.View'])
        hint = ([HINTS[i]] if i in HINTS else []) + \
            [t for t, c in global_types.get(i, collections.Counter()).most_common() if t != 'android.view.View']
        for t in hint:
            if t == HINTS.get(i):
                fq = t
                break
            anc = ancestors(t)
            if fq in anc or (len(anc) == 1 and t not in KNOWN) or fq == 'android.view.View':
                fq = t
                break
    if fq in ('android.view.ViewGroup', 'android.widget.AdapterView', 'android.widget.AbsListView',
              'android.widget.CompoundButton', 'android.widget.AbsSeekBar', 'android.widget.AbsoluteLayout'):
        fq = {'android.widget.CompoundButton': 'android.widget.CheckBox', 'android.widget.AbsSeekBar': 'android.widget.SeekBar',
              'android.widget.AbsListView': 'android.widget.ListView', 'android.widget.AdapterView': 'android.widget.ListView'
              }.get(fq, 'android.widget.FrameLayout')
    return fq


HAND_LAYOUTS = {
    # BaseActivity.setContentViewWithToolBar -> ContentContainer: the toolbar over the content; BaseActivity looks the
    # title, action text and next button up inside the toolbar
    'layout_default_toolbar': XML_HEAD + '''<FrameLayout %s
    android:layout_width="match_parent"
    android:layout_height="wrap_content">

    <androidx.appcompat.widget.Toolbar
        android:id="@+id/toolbar"
        android:layout_width="match_parent"
        android:layout_height="55dp"
        android:background="@android:color/white">

        <TextView
            android:id="@+id/toolbarTitle"
            android:layout_width="wrap_content"
            android:layout_height="wrap_content"
            android:layout_gravity="center"
            android:textColor="#222222"
            android:textSize="17sp" />

        <TextView
            android:id="@+id/toolbarAction"
            android:layout_width="wrap_content"
            android:layout_height="wrap_content"
            android:layout_gravity="end|center_vertical"
            android:paddingEnd="12dp"
            android:textColor="#333333"
            android:textSize="15sp" />

        <ImageView
            android:id="@+id/btnNext"
            android:layout_width="wrap_content"
            android:layout_height="wrap_content"
            android:layout_gravity="end|center_vertical"
            android:paddingEnd="12dp"
            android:visibility="gone" />
    </androidx.appcompat.widget.Toolbar>
</FrameLayout>
''' % ANDROID_NS,
}


def write_layout(L, ids):
    if L in HAND_LAYOUTS:
        return HAND_LAYOUTS[L]
    root_fq = pick_type(root_types.get(L, set())) if root_types.get(L) else 'android.widget.LinearLayout'
    if root_fq == 'android.view.ViewGroup':
        root_fq = 'android.widget.FrameLayout'
    root = xml_tag(root_fq)
    is_group = root_fq in ('android.widget.LinearLayout', 'android.widget.FrameLayout', 'android.widget.RelativeLayout') or \
        'android.view.ViewGroup' in ancestors(root_fq)
    out = [XML_HEAD, '<%s %s\n    android:layout_width="match_parent"\n    android:layout_height="wrap_content"' % (root, ANDROID_NS)]
    if root == 'LinearLayout':
        out.append('\n    android:orientation="vertical"')
    if not is_group or not ids:
        out.append(' />\n')
        return ''.join(out)
    out.append('>\n')
    for i in sorted(ids):
        tag = xml_tag(tag_for(i, ids[i]))
        out.append('\n    <%s\n        android:id="@+id/%s"\n        android:layout_width="match_parent"\n        android:layout_height="wrap_content" />\n' % (tag, i))
    out.append('\n</%s>\n' % root)
    return ''.join(out)


def words_text(name):
    words = [w for w in snake(name).split('_') if w]
    if words and words[0] in ('str', 'string', 'txt', 'text', 'tv', 's'):
        words = words[1:] or words
    t = ' '.join(words).strip() or name
    return t[:1].upper() + t[1:]


def comment_text(n):
    # a // comment (in Chinese) on a line that names R.string.n
    for f in files:
        if ('string', n) not in f.rrefs:
            continue
        for line in f.raw.split('\n'):
            if re.search(r'R\.string\.%s\b' % re.escape(n), line):
                m = re.search(r'//\s*(.*[\u4e00-\u9fff].*?)\s*$', line)
                if m and len(m.group(1)) <= 40:
                    return m.group(1)
    return None


COLOR_NAMES = {'white': '#FFFFFF', 'black': '#000000', 'transparent': '#00000000', 'yellow': '#FFD200', 'colorPrimary': '#FFFFFF',
               'colorAccent': '#1E88E5', 'colorPrimaryDark': '#FFFFFF', 'colorWhite': '#FFFFFF', 'app_white': '#FFFFFF',
               'grey_ffffff': '#FFFFFF', 'colorPrimaryRed': '#E53935', 'colorMask': '#80000000', 'yuanQuWhite': '#FFFFFF',
               'text_blue': '#3390FF', 'link_color': '#3390FF', 'text_gray': '#999999', 'text_common': '#333333',
               'text_title': '#222222', 'nomarl_black': '#333333', 'black_leave_transparent': '#99000000',
               'gray_cc': '#CCCCCC', 'greenCC': '#00CC66', 'greenff': '#00FF99', 'postIcActive': '#3390FF',
               'postIcUnable': '#CCCCCC', 'post_text': '#333333', 'postDivider': '#EEEEEE', 'friend_color': '#3390FF',
               'textColorLevel1': '#222222', 'button_color': '#3390FF', 'color_content_red': '#E53935',
               'color_content_red_39': '#63E53935', 'color_feeds_tag': '#3390FF', 'YS2': '#666666', 'app_color_blue_1': '#3390FF'}


def color_value(name):
    for v in PINS.values():
        if v.get('name') == name and v.get('value'):
            return v['value']
    if name in COLOR_NAMES:
        return COLOR_NAMES[name]
    m = re.search(r'([0-9A-Fa-f]{8}|[0-9A-Fa-f]{6})(?![0-9A-Fa-f])', name)
    if m:
        return '#' + m.group(1).upper()
    m = re.search(r'(?<![0-9A-Fa-f])([0-9A-Fa-f]{3})$', name)
    if m:
        return '#' + ''.join(c * 2 for c in m.group(1)).upper()
    return '#333333'


def anim_xml(name):
    n = name.lower()
    dur = 'android:duration="300"'
    if 'fade_in' in n or n.endswith('_in') and 'alpha' in n:
        return XML_HEAD + '<alpha %s\n    %s\n    android:fromAlpha="0.0"\n    android:toAlpha="1.0" />\n' % (ANDROID_NS, dur)
    if 'fade_out' in n:
        return XML_HEAD + '<alpha %s\n    %s\n    android:fromAlpha="1.0"\n    android:toAlpha="0.0" />\n' % (ANDROID_NS, dur)
    if any(k in n for k in ('bottom_in', 'enter', '_in', 'up')):
        fy, ty = '100%', '0'
    elif any(k in n for k in ('bottom_out', 'exit', '_out', 'down')):
        fy, ty = '0', '100%'
    else:
        return XML_HEAD + '<alpha %s\n    %s\n    android:fromAlpha="0.0"\n    android:toAlpha="1.0" />\n' % (ANDROID_NS, dur)
    return XML_HEAD + '<translate %s\n    %s\n    android:fromYDelta="%s"\n    android:toYDelta="%s" />\n' % (ANDROID_NS, dur, fy, ty)


def main():
    clean_dir()
    counts = collections.Counter()
    # layouts
    for L in sorted(need['layout']):
        if from_aar('layout', L):
            continue
        w('%s/layout/%s.xml' % (RES, L), write_layout(L, layout_ids.get(L, {})))
        counts['layout'] += 1
    # ids
    ids = sorted(n for n in need['id'] if not from_aar('id', n))
    w(RES + '/values/ids.xml', XML_HEAD + '<resources>\n' + ''.join('    <item name="%s" type="id" />\n' % i for i in ids) + '</resources>\n')
    counts['id'] = len(ids)
    # strings
    strs = []
    for n in sorted(need['string']):
        if n == 'app_name' or from_aar('string', n):
            continue
        text = STRING_TEXT.get(n) or comment_text(n) or words_text(n)
        strs.append('    <string name="%s">%s</string>\n' % (n, esc(text)))
    w(RES + '/values/strings_gen.xml', XML_HEAD + '<resources>\n' + ''.join(strs) + '</resources>\n')
    counts['string'] = len(strs)
    # colors
    cols = ['    <color name="%s">%s</color>\n' % (n, color_value(n)) for n in sorted(need['color']) if not from_aar('color', n)]
    w(RES + '/values/colors.xml', XML_HEAD + '<resources>\n' + ''.join(cols) + '</resources>\n')
    counts['color'] = len(cols)
    # dimens (+ type pin)
    dims = []
    for n in sorted(need['dimen'] | {'chh_pin_dimen'}):
        if from_aar('dimen', n):
            continue
        m = re.search(r'(\d+)$', n)
        dims.append('    <dimen name="%s">%sdp</dimen>\n' % (n, m.group(1) if m else '0'))
    w(RES + '/values/dimens.xml', XML_HEAD + '<resources>\n' + ''.join(dims) + '</resources>\n')
    counts['dimen'] = len(dims)
    # drawables: xml shapes; mipmaps: png
    for n in sorted(need['drawable']):
        if from_aar('drawable', n):
            continue
        w('%s/drawable/%s.xml' % (RES, n), XML_HEAD + '<shape %s\n    android:shape="rectangle">\n    <solid android:color="#00000000" />\n</shape>\n' % ANDROID_NS)
        counts['drawable'] += 1
    png = png1x1()
    aliases = []
    for n in sorted(need['mipmap']):
        counts['mipmap'] += 1
        if not re.match(r'^[a-z0-9_]+$', n):   # not a valid file name: a values alias
            aliases.append('    <item name="%s" type="mipmap">@android:color/transparent</item>\n' % n)
            continue
        os.makedirs(RES + '/mipmap-xxhdpi', exist_ok=True)
        open('%s/mipmap-xxhdpi/%s.png' % (RES, n), 'wb').write(png)
    w(RES + '/values/aliases.xml', XML_HEAD + '<resources>\n' + ''.join(aliases) + '</resources>\n')
    for n in sorted(need['anim']):
        if from_aar('anim', n):
            continue
        w('%s/anim/%s.xml' % (RES, n), anim_xml(n))
        counts['anim'] += 1
    for n in sorted(need['raw']):
        os.makedirs(RES + '/raw', exist_ok=True)
        open('%s/raw/%s.mp4' % (RES, n), 'wb').write(b'\x00\x00\x00\x18ftypmp42\x00\x00\x00\x00mp42isom')
        counts['raw'] += 1
    # styles
    sty = []
    for n in sorted(need['style']):
        if from_aar('style', n):
            continue
        sty.append(STYLE_XML.get(n) or ('    <style name="%s" parent="Theme.AppCompat.Light.Dialog">\n'
                                        '        <item name="android:windowBackground">@android:color/transparent</item>\n'
                                        '        <item name="android:windowNoTitle">true</item>\n    </style>\n' % n))
    w(RES + '/values/styles_gen.xml', XML_HEAD + '<resources>\n' + ''.join(sty) + '</resources>\n')
    counts['style'] = len(sty)
    # attrs / styleables + one placeholder per type that only the AARs have, so every type can be pinned
    w(RES + '/values/attrs.xml', XML_HEAD + '<resources>\n' + ATTRS_XML + '</resources>\n')
    w(RES + '/values/pins.xml', XML_HEAD + '<resources>\n'
      '    <bool name="chh_pin_bool">true</bool>\n'
      '    <integer name="chh_pin_integer">0</integer>\n'
      '    <plurals name="chh_pin_plurals">\n        <item quantity="other">%d</item>\n    </plurals>\n'
      '</resources>\n')
    w(RES + '/animator/chh_pin_animator.xml', XML_HEAD + '<objectAnimator %s\n    android:duration="300"\n    android:propertyName="alpha"\n    android:valueFrom="0"\n    android:valueTo="1" />\n' % ANDROID_NS)
    w(RES + '/interpolator/chh_pin_interpolator.xml', XML_HEAD + '<linearInterpolator %s />\n' % ANDROID_NS)
    w(RES + '/menu/chh_pin_menu.xml', XML_HEAD + '<menu %s />\n' % ANDROID_NS)
    w(RES + '/xml/chh_pin_xml.xml', XML_HEAD + '<paths>\n    <external-path name="external" path="." />\n</paths>\n')
    # public.xml: the literal ints the code carries + one resource per type at its aapt2 type id
    pub = []
    for n in sorted(pin_name):
        t = numtype(n)
        # aapt 1 insists on attr as type 0x01 ("First type is not attr!"), so anim (0x01 under aapt2) moves to 0x03
        pid = n if t != 'anim' else (n & 0xff00ffff) | 0x00030000
        pub.append('    <public type="%s" name="%s" id="0x%08x" />\n' % (t, pin_name[n], pid))
    have = set(numtype(n) for n in pin_name)
    typepins = [('animator', 'chh_pin_animator', 0x02), ('attr', 'chh_pin_attr', 0x01), ('bool', 'chh_pin_bool', 0x04),
                ('dimen', 'chh_pin_dimen', 0x07), ('integer', 'chh_pin_integer', 0x0a),
                ('interpolator', 'chh_pin_interpolator', 0x0b), ('menu', 'chh_pin_menu', 0x0d), ('plurals', 'chh_pin_plurals', 0x0f),
                ('raw', 'bg_login', 0x10), ('xml', 'chh_pin_xml', 0x13)]
    for t, nm, code in typepins:
        if t not in have:
            pub.append('    <public type="%s" name="%s" id="0x7f%02x0000" />\n' % (t, nm, code))
    w(RES + '/values/public.xml', XML_HEAD + '<resources>\n' + ''.join(pub) + '</resources>\n')
    counts['public'] = len(pub)
    print('generated:', dict(counts))
    print('ids not placed in any layout (only in ids.xml):', len(unplaced))
    json.dump({'pins': {str(n): pin_name[n] for n in sorted(pin_name)},
               'unplaced_ids': sorted(unplaced), 'layouts_for_missing_owners': owner_layouts}, open(os.path.join(HERE, 'last_run.json'), 'w'), indent=1, ensure_ascii=False)


STRING_TEXT = {}
STRING_TEXT.update({k: v.get('text') for k, v in ((PINS[x].get('name'), PINS[x]) for x in PINS) if k and v.get('text')})
STRING_TEXT.update(jload('strings.json', {}))

STYLE_XML = {
    'BottomSheetDialogStyle': '    <style name="BottomSheetDialogStyle" parent="Theme.Design.Light.BottomSheetDialog">\n'
                              '        <item name="android:windowIsFloating">false</item>\n'
                              '        <item name="android:windowBackground">@android:color/transparent</item>\n    </style>\n',
    'BottomDialogAnim': '    <style name="BottomDialogAnim">\n'
                        '        <item name="android:windowEnterAnimation">@anim/push_bottom_in</item>\n'
                        '        <item name="android:windowExitAnimation">@anim/push_bottom_out</item>\n    </style>\n',
    'TicketDialogAnim': '    <style name="TicketDialogAnim">\n'
                        '        <item name="android:windowEnterAnimation">@anim/push_bottom_in</item>\n'
                        '        <item name="android:windowExitAnimation">@anim/push_bottom_out</item>\n    </style>\n',
    'Dialog_Fullscreen_Bottom': '    <style name="Dialog_Fullscreen_Bottom" parent="Theme.AppCompat.Light.Dialog">\n'
                                '        <item name="android:windowNoTitle">true</item>\n'
                                '        <item name="android:windowIsFloating">false</item>\n'
                                '        <item name="android:windowBackground">@android:color/transparent</item>\n'
                                '        <item name="android:windowAnimationStyle">@style/BottomDialogAnimation</item>\n    </style>\n'
                                '    <style name="BottomDialogAnimation">\n'
                                '        <item name="android:windowEnterAnimation">@anim/push_bottom_in</item>\n'
                                '        <item name="android:windowExitAnimation">@anim/push_bottom_out</item>\n    </style>\n',
    'MyFullScreenDialog': '    <style name="MyFullScreenDialog" parent="Theme.AppCompat.Light.Dialog">\n'
                          '        <item name="android:windowNoTitle">true</item>\n'
                          '        <item name="android:windowIsFloating">false</item>\n'
                          '        <item name="android:windowBackground">@android:color/transparent</item>\n    </style>\n',
}

ATTRS_XML = '''    <attr name="chh_pin_attr" format="string" />
    <declare-styleable name="ForegroundView">
        <attr name="android:foreground" />
    </declare-styleable>
    <!-- indices the code reads: 0 course, 1 image, 2 privacy, 3 max text length, 4 topics -->
    <declare-styleable name="PostBottomComponent">
        <attr name="pbcCourseEnabled" format="boolean" />
        <attr name="pbcImageEnabled" format="boolean" />
        <attr name="pbcPrivacyEnabled" format="boolean" />
        <attr name="pbcTextMaxLength" format="integer" />
        <attr name="pbcTopicsEnabled" format="boolean" />
    </declare-styleable>
'''

if __name__ == '__main__':
    main()
