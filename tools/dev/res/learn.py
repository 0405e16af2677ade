#!/usr/bin/env python3
# dev-only: reads a kc.sh log and reports resource-related kotlinc errors; with --apply, adds the unresolved
# kotlinx-synthetic view ids to synthetic.json (layout -> id -> view class, type guessed from the member use).
# usage: python3 learn.py /tmp/kc-res/log.txt [--apply]
import re, sys, os, json, collections
sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
from scan import ROOT, SrcFile, RTYPES
from views import MEMBER_TYPES

HERE = os.path.dirname(os.path.abspath(__file__))
ERR = re.compile(r'^(\S+\.(?:kt|java)):(\d+):(\d+): error: (.*)$')
KEYWORDS = set('''this super it null true false return if else when try catch finally for while do val var fun class object
 in is as break continue throw typealias import package'''.split())


def load_errors(log):
    out = []
    for line in open(log, encoding='utf-8', errors='replace'):
        m = ERR.match(line.strip())
        if m:
            out.append((m.group(1), int(m.group(2)), int(m.group(3)), m.group(4)))
    return out


_cache = {}


def src(path):
    p = path if path.startswith('/') else os.path.join(ROOT, path)
    if p not in _cache:
        _cache[p] = SrcFile(p)
    return _cache[p]


def token_at(f, line, col):
    lines = f.raw.split('\n')
    if line - 1 >= len(lines):
        return '', '', ''
    s = lines[line - 1]
    i = col - 1
    m = re.match(r'\w+', s[i:])
    tok = m.group(0) if m else ''
    return tok, s[:i], s[i + len(tok):]


VIEW_MEMBERS = set('''visibility setOnClickListener setOnLongClickListener setOnTouchListener text isSelected isEnabled isClickable
 alpha background setBackgroundResource setBackgroundColor setBackgroundDrawable layoutParams post postDelayed setVisible
 measuredHeight height width measuredWidth getLocationOnScreen getLocationInWindow startAnimation clearAnimation animate
 translationX translationY scrollY scrollX setPadding tag requestFocus hint adapter layoutManager performClick top bottom left
 right x y isVisible isGone isInvisible parent rootView context paddingTop paddingBottom viewTreeObserver setTag getTag
 onClick scaleX scaleY rotation foreground elevation measure layout invalidate requestLayout isShown hasFocus
 itemView instance base config contentView activity view mView holder data position mContext fragment owner'''.split())


def viewish(f, tok, before, after):
    if not re.fullmatch(r'[A-Za-z_][A-Za-z0-9_]*', tok) or re.fullmatch(r'[a-z]|[a-z]_\d+', tok) or tok in VIEW_MEMBERS:
        return False
    a = after.lstrip()
    if a.startswith('(') or re.match(r'=[^=]', a) or a.startswith('->'):
        return False
    if re.match(r'(\.[a-z]\w*)*\.[A-Z]', after):       # a package path
        return False
    ms = [m.group(1) for m in re.finditer(r'(?<![\w])%s\s*(?:\?\.|!!\.|\.)\s*(\w+)' % re.escape(tok), f.text)]
    ok = any(m in VIEW_MEMBERS or re.match(r'(set|get|is|add|remove)[A-Z]', m) or any(re.fullmatch(rx, m) for rx, _ in MEMBER_TYPES) for m in ms)
    if ok:
        return True
    if re.search(r'[(,]\s*%s\s*[,)]' % re.escape(tok), f.text) and re.match(r'(tv|iv|ll|rl|fl|rv|et|vp|cb|sv|v|view|btn|rtv|riv|cl)[A-Z_]', tok):
        return True
    return False


NAME_HINTS = [(r'(?i)toolbar', 'androidx.appcompat.widget.Toolbar'), (r'(?i)nestedscrollview', 'androidx.core.widget.NestedScrollView'),
              (r'(?i)scrollview', 'android.widget.ScrollView'), (r'^rv|RV$|Rv$|[Rr]ecy', 'androidx.recyclerview.widget.RecyclerView'),
              (r'(?i)progress_?bar', 'android.widget.ProgressBar'), (r'^(vp|viewPager)|[Pp]ager$', 'androidx.viewpager.widget.ViewPager'),
              (r'(?i)webview', 'android.webkit.WebView'),(r'^(tv|rtv)[A-Z_]|TV$|Tv$', 'android.widget.TextView'), (r'^(iv|riv)[A-Z_]|IV$|Iv$', 'android.widget.ImageView'),
              (r'^ll[A-Z_]|LL$', 'android.widget.LinearLayout'), (r'^rl[A-Z_]|RL$', 'android.widget.RelativeLayout'),
              (r'^fl[A-Z_]|FL$', 'android.widget.FrameLayout'), (r'^et[A-Z_]|ET$|Et$', 'android.widget.EditText')]


def guess_type(f, ident):
    """view class needed by the member uses of a synthetic ident in file f"""
    members = re.findall(r'(?<![\w])%s\s*(?:\?\.|!!\.|\.)\s*(\w+)' % re.escape(ident), f.text)
    members += ['into'] if re.search(r'\.into\(\s*%s\s*\)' % re.escape(ident), f.text) else []
    for rx, fq in MEMBER_TYPES:
        for mm in members:
            if re.fullmatch(rx, mm):
                if fq == 'android.widget.ListView' and ('layoutManager' in members or re.search(r'(?i)rv|recy', ident)):
                    return 'androidx.recyclerview.widget.RecyclerView'
                return fq
    if 'into' in members:
        return 'android.widget.ImageView'
    for rx, fq in NAME_HINTS:
        if re.search(rx, ident):
            return fq
    return 'android.view.View'


def main():
    log = sys.argv[1]
    apply = '--apply' in sys.argv
    errs = load_errors(log)
    missing_r = collections.Counter()
    syn_new = collections.defaultdict(dict)
    other_syn = collections.Counter()
    for path, line, col, msg in errs:
        f = src(path)
        tok, before, after = token_at(f, line, col)
        if msg.startswith('unresolved reference'):
            m = re.search(r'(?:\bR|UiR)\.(' + RTYPES + r')\.$', before)
            if m:
                missing_r[(m.group(1), tok)] += 1
                continue
            if not f.syn or not tok or tok in KEYWORDS or tok[0].isupper():
                continue
            lines = f.raw.split('\n')
            if lines[line - 1].lstrip().startswith(('import ', 'package ')):
                continue
            if not viewish(f, tok, before, after):
                continue
            qualified = before.rstrip().endswith('.')
            main_lays = [l for (l, v) in f.syn if not v]
            view_lays = [l for (l, v) in f.syn if v]
            if qualified:
                if not view_lays:
                    continue
                # receiver.x with a .view.* import: the view layout
                lays = view_lays
            else:
                lays = main_lays or view_lays
            if not lays:
                continue
            L = pick_layout(f, lays)
            syn_new[L][tok] = guess_type(f, tok)
        elif f.syn and ('unresolved reference' in msg or 'type mismatch' in msg):
            other_syn[msg[:80]] += 1
    print('missing R refs:', len(missing_r))
    for k, v in sorted(missing_r.items()):
        print('   ', k, v)
    n = sum(len(v) for v in syn_new.values())
    print('synthetic ids to add:', n, 'in', len(syn_new), 'layouts')
    if apply:
        p = os.path.join(HERE, 'synthetic.json')
        cur = json.load(open(p)) if os.path.exists(p) else {}
        for L, d in syn_new.items():
            cur.setdefault(L, {})
            for i, t in d.items():
                cur[L].setdefault(i, t)
        json.dump(cur, open(p, 'w'), indent=1, sort_keys=True)
    else:
        for L, d in sorted(syn_new.items()):
            print('   ', L, d)


def pick_layout(f, lays):
    if len(lays) == 1:
        return lays[0]
    base = os.path.basename(f.path).rsplit('.', 1)[0]
    words = set(w.lower() for w in re.findall(r'[A-Z][a-z0-9]*', base))
    best = max(lays, key=lambda l: (len(words & set(l.split('_'))), l in f.text.split('setContentView')[-1][:200] if 'setContentView' in f.text else 0))
    return best


if __name__ == '__main__':
    main()
