#!/usr/bin/env python3
# dev-only: list the Activity/Service/Receiver classes in the build (not excluded) and write them into the manifest
import os,re
root=os.environ.get('ROOT','/work/main'); E=os.environ.get('EXCL','/tmp/excl.txt')
ex=set(l.strip() for l in open(E) if l.strip())
acts=[];svcs=[];recv=[]
for base in ['src/main/java']:
    for d,_,fs in os.walk(os.path.join(root,base)):
        for f in fs:
            if not (f.endswith('.kt') or f.endswith('.java')) or f.endswith('.2.kt'): continue
            rel=os.path.relpath(os.path.join(d,f),os.path.join(root,base))
            if rel in ex: continue
            s=open(os.path.join(d,f),encoding='utf-8',errors='replace').read()
            pkg=re.search(r'^package\s+([\w.]+)',s,re.M).group(1)
            for m in re.finditer(r'^(?:public |internal |open |final )*class\s+(\w+)',s,re.M):
                name=m.group(1); i=m.end()
                if s[i:i+1]=='<': i=s.index('>',i)+1
                j=i
                while s[j:j+1] in (' ',): j+=1
                if s[j:j+1]=='(':
                    depth=0
                    while True:
                        if s[j]=='(': depth+=1
                        elif s[j]==')':
                            depth-=1
                            if depth==0: break
                        j+=1
                    j+=1
                mm=re.match(r'\s*(?::|extends)\s*([\w.]+)',s[j:])
                if not mm: continue
                sup=mm.group(1).split('.')[-1]
                if 'abstract' in s[max(0,m.start()-20):m.start()]: continue
                fq=pkg+'.'+name
                if sup.endswith('Activity') or sup in ('Activity','UmengNotifyClickActivity','Actvity') or sup.endswith('Actvity'):
                    if name not in ('BaseActivity',): acts.append(fq)
                elif sup in ('Service',) or sup.endswith('Service') and 'Binder' not in name: svcs.append(fq)
                elif sup in ('BroadcastReceiver','MeizuPushReceiver'): recv.append(fq)
def rel(fq): return fq.replace('com.app.chuanghehui','',1) if fq.startswith('com.app.chuanghehui.') else fq
lines=['        <meta-data android:name="UMENG_CHANNEL" android:value="umeng" />']
for a in sorted(set(acts)):
    if a.endswith('.StartPageActivity'):
        lines.append('        <activity android:name="%s" android:exported="true">\n            <intent-filter>\n                <action android:name="android.intent.action.MAIN" />\n                <category android:name="android.intent.category.LAUNCHER" />\n            </intent-filter>\n        </activity>'%rel(a))
    elif a.endswith('.RouterActivity'):
        lines.append('        <activity android:name="%s" android:exported="true">\n            <intent-filter>\n                <action android:name="android.intent.action.VIEW" />\n                <category android:name="android.intent.category.DEFAULT" />\n                <category android:name="android.intent.category.BROWSABLE" />\n                <data android:scheme="exampleapp" />\n            </intent-filter>\n        </activity>'%rel(a))
    else: lines.append('        <activity android:name="%s" />'%rel(a))
for s_ in sorted(set(svcs)): lines.append('        <service android:name="%s" />'%rel(s_))
for r in sorted(set(recv)): lines.append('        <receiver android:name="%s" android:exported="false" />'%rel(r))
lines.append('        <provider android:name="androidx.core.content.FileProvider" android:authorities="com.app.chuanghehui.provider"\n            android:exported="false" android:grantUriPermissions="true">\n            <meta-data android:name="android.support.FILE_PROVIDER_PATHS" android:resource="@xml/file_paths" />\n        </provider>')
p=open(root+'/src/main/AndroidManifest.xml').read()
if "com/app/chuanghehui/MyApp.kt" in ex: p=p.replace("android:name=\".MyApp\"\n        ","")
s=p.index('android:theme="@style/AppTheme">')+len('android:theme="@style/AppTheme">'); e=p.index('    </application>')
p=p[:s]+'\n'+'\n'.join(lines)+'\n'+p[e:]
open(root+'/src/main/AndroidManifest.xml','w').write(p)
print(len(acts),len(svcs),len(recv))
