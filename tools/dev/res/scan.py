# dev-only: scans the app sources for resource use (R.*, literal resource ints, kotlinx synthetic imports)
import os, re, glob, json, collections

ROOT = '/work/main'
SRC_DIRS = [ROOT + '/src/main/java', ROOT + '/stubs/java']
AARS = ROOT + '/target/aars'

RTYPES = 'id|layout|string|color|drawable|mipmap|style|dimen|anim|raw|array|attr|styleable|xml|menu|integer|bool|animator|plurals|font|interpolator'
# R.<type>.<name> not preceded by "android." (framework R); qualified app/ui/sobot R too
R_RE = re.compile(r'(?<![\w])(?:(?:com\.app\.chuanghehui|com\.tencent\.qcloud\.ui|com\.sobot\.chat)\.)?(?<!android\.)(?<![\w.])(R|UiR)\.(' + RTYPES + r')\.(\w+)')
R_RE2 = re.compile(r'(?:com\.app\.chuanghehui|com\.tencent\.qcloud\.ui|com\.sobot\.chat|com\.umeng\.umcrash)\.R\.(' + RTYPES + r')\.(\w+)')
NUM_RE = re.compile(r'(?<![\w.])(21[0-9]{8})(?![\w.])')
SYN_RE = re.compile(r'^import kotlinx\.android\.synthetic\.main\.(\w+)(\.view)?\.(\*|\w+)', re.M)
IMPORT_RE = re.compile(r'^import\s+([\w.]+)(?:\s+as\s+(\w+))?\s*;?\s*$', re.M)
PKG_RE = re.compile(r'^package\s+([\w.]+)', re.M)
CLASS_RE = re.compile(r'\b(?:class|interface|object)\s+(\w+)')

TYPE_CODES = {0x01: 'anim', 0x02: 'animator', 0x03: 'attr', 0x04: 'bool', 0x06: 'color', 0x07: 'dimen', 0x08: 'drawable',
              0x09: 'id', 0x0a: 'integer', 0x0b: 'interpolator', 0x0c: 'layout', 0x0d: 'menu', 0x0e: 'mipmap',
              0x0f: 'plurals', 0x10: 'raw', 0x11: 'string', 0x12: 'style', 0x13: 'xml'}


def strip_comments(s):
    # keep string contents; remove // and /* */ comments (rough)
    out = []
    i, n = 0, len(s)
    while i < n:
        c = s[i]
        if c == '"':
            j = i + 1
            while j < n and s[j] != '"' and s[j] != '\n':
                if s[j] == '\\':
                    j += 1
                j += 1
            out.append(s[i:j + 1]); i = j + 1
        elif s.startswith('//', i):
            j = s.find('\n', i)
            j = n if j < 0 else j
            i = j
        elif s.startswith('/*', i):
            j = s.find('*/', i + 2)
            j = n if j < 0 else j + 2
            out.append('\n' * s.count('\n', i, j)); i = j
        else:
            out.append(c); i += 1
    return ''.join(out)


class SrcFile:
    def __init__(self, path):
        self.path = path
        self.rel = os.path.relpath(path, ROOT)
        self.raw = open(path, encoding='utf-8', errors='replace').read()
        self.text = strip_comments(self.raw)
        self.kt = path.endswith('.kt')
        m = PKG_RE.search(self.text)
        self.pkg = m.group(1) if m else ''
        self.imports = {}
        for m in IMPORT_RE.finditer(self.text):
            fq, alias = m.group(1), m.group(2)
            self.imports[alias or fq.split('.')[-1]] = fq
        self.classes = set(CLASS_RE.findall(self.text))
        self.rrefs = collections.Counter()   # (type,name)
        for m in R_RE.finditer(self.text):
            self.rrefs[(m.group(2), m.group(3))] += 1
        for m in R_RE2.finditer(self.text):
            self.rrefs[(m.group(1), m.group(2))] += 1
        self.nums = collections.Counter(int(x) for x in NUM_RE.findall(self.text))
        self.syn = []  # (layout, isview)
        for m in SYN_RE.finditer(self.text):
            self.syn.append((m.group(1), bool(m.group(2))))


def load_sources():
    files = []
    for d in SRC_DIRS:
        for p in glob.glob(d + '/**/*', recursive=True):
            if (p.endswith('.kt') or p.endswith('.java')) and not p.endswith('.2.kt'):
                files.append(SrcFile(p))
    return files


def load_aar_res():
    """(type,name) defined by the AARs (from R.txt), and styleable names"""
    res = set()
    for rt in glob.glob(AARS + '/*/R.txt'):
        for line in open(rt):
            parts = line.split()
            if len(parts) >= 3:
                res.add((parts[1], parts[2]))
    return res


if __name__ == '__main__':
    fs = load_sources()
    c = collections.Counter()
    for f in fs:
        for (t, n) in f.rrefs:
            c[t] += 1
    print(len(fs), c)
