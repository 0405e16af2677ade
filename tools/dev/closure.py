#!/usr/bin/env python3
# dev-only: given excl.txt (paths rel. to src/main/java), add every file that (by text) depends on a declaration of an excluded file.
import os,re,sys
root=os.environ.get('ROOT','/work/main')+'/src/main/java'
excl=set(l.strip() for l in open(os.environ.get('EXCL','/tmp/excl.txt')) if l.strip())
files=[]
for d,_,fs in os.walk(root):
    for f in fs:
        if f.endswith('.kt') or f.endswith('.java'):
            if f.endswith('.2.kt'): continue
            files.append(os.path.relpath(os.path.join(d,f),root))
info={}
decl_re=re.compile(r'^(?:(?:public|internal|private|open|abstract|data|sealed|enum|inline|final|annotation|inner|static)\s+)*(?:class|object|interface|fun|val|var|typealias)\s+(?:<[^>]*>\s*)?(?:[A-Za-z0-9_<>?,. ]+\.)?([A-Za-z_][A-Za-z0-9_]*)',re.M)
for f in files:
    s=open(os.path.join(root,f),encoding='utf-8',errors='replace').read()
    m=re.search(r'^package\s+([\w.]+)',s,re.M)
    pkg=m.group(1) if m else ''
    decls=set(decl_re.findall(s))
    imports=set(re.findall(r'^import\s+([\w.]+)',s,re.M))
    words=set(re.findall(r'[A-Za-z_][A-Za-z0-9_]*',s))
    info[f]=(pkg,decls,imports,words)
changed=True
while changed:
    changed=False
    bad_fqn=set(); bad_pkgname={}
    for f in excl:
        if f not in info: continue
        pkg,decls,_,_=info[f]
        for d in decls:
            bad_fqn.add(pkg+'.'+d)
            bad_pkgname.setdefault(pkg,set()).add(d)
    for f in files:
        if f in excl: continue
        pkg,decls,imports,words=info[f]
        hit = any(i in bad_fqn for i in imports)
        if not hit:
            same=bad_pkgname.get(pkg,set())-decls
            # same-package use: name appears as a word, and it's not also declared/imported elsewhere by this file
            impnames={i.rsplit('.',1)[-1] for i in imports}
            if any((n in words and n not in impnames) for n in same): hit=True
        if hit:
            excl.add(f); changed=True
open(os.environ.get('EXCL','/tmp/excl.txt'),'w').write('\n'.join(sorted(excl))+'\n')
print(len(excl))
