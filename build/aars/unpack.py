"""Unpacks each AAR in DIR/files into DIR/GROUP.ARTIFACT: classes.jar, libs/*.jar, res/, R.txt, AndroidManifest.xml."""
import os, sys, zipfile

root = sys.argv[1]
for name in sorted(os.listdir(os.path.join(root, 'files'))):
    src = os.path.join(root, 'files', name)
    dest = os.path.join(root, name[:-len('.aar')])
    if os.path.isdir(dest) and os.path.getmtime(dest) >= os.path.getmtime(src):
        continue
    with zipfile.ZipFile(src) as aar:
        for entry in aar.namelist():
            if entry in ('classes.jar', 'R.txt', 'AndroidManifest.xml') or entry.startswith(('libs/', 'res/')) and not entry.endswith('/'):
                if entry.startswith('libs/') and not entry.endswith('.jar'):
                    continue
                aar.extract(entry, dest)
    os.utime(dest)
