#!/usr/bin/env python3
"""Android build step for plain Maven (see README): unpacks the AARs onto the class path, makes
their resources readable by Debian's aapt (v1), packs the app's resources and assets, and writes
the R classes and Robolectric's test_config.properties. Run from the project's root."""
import glob, os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
T = "target"
APP = "com.tordevik.maketable"


def sh(*cmd):
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.exit("%s\n%s%s" % (" ".join(cmd), r.stdout, r.stderr))
    return r.stdout


def manifest_package(text):
    m = re.search(r'package="([^"]+)"', text)
    return m.group(1) if m else None


def unpack(aars, classes, into):
    """Extracts each AAR's classes and jars into the class folder and its res, R.txt, package."""
    libs = []
    for aar in sorted(aars):
        name = os.path.basename(aar)[:-4]
        out = os.path.join(into, name)
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            for n in names:
                if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar")):
                    jar = os.path.join(out, n)
                    os.makedirs(os.path.dirname(jar), exist_ok=True)
                    with open(jar, "wb") as f:
                        f.write(z.read(n))
                    with zipfile.ZipFile(jar) as j:
                        for e in j.namelist():
                            if e.startswith("META-INF/versions") or e in ("module-info.class", "META-INF/MANIFEST.MF"):
                                continue
                            j.extract(e, classes)
                elif n.startswith("res/") and not n.endswith("/"):
                    z.extract(n, out)
            pkg = manifest_package(z.read("AndroidManifest.xml").decode("utf-8", "replace"))
            rtxt = z.read("R.txt").decode() if "R.txt" in names else ""
        libs.append((name, pkg, os.path.join(out, "res"), rtxt))
    return libs


def framework_attrs():
    cache = os.path.join(T, "framework-attrs.txt")
    if not os.path.exists(cache):
        dump = sh("aapt", "dump", "resources", FRAMEWORK)
        names = sorted(set(re.findall(r"spec resource 0x[0-9a-f]+ android:attr/(\w+)", dump)))
        open(cache, "w").write("\n".join(names))
    return set(open(cache).read().split())


def rewrite_res(res, known):
    """The rewrites that let aapt v1 read current AAR resources."""
    if not os.path.isdir(res):
        return
    for d in os.listdir(res):
        m = re.search(r"-v(\d+)", d)
        if m and int(m.group(1)) > 29:
            shutil.rmtree(os.path.join(res, d))
    macros = {}
    files = glob.glob(os.path.join(res, "*", "*.xml"))
    for f in files:
        for k, v in re.findall(r'<macro name="([^"]+)">(.*?)</macro>', open(f, encoding="utf-8").read(), re.S):
            macros[k] = v.strip()

    def unknown(m):
        return m.group(1) not in known

    for f in files:
        t = open(f, encoding="utf-8").read()
        o = t
        t = re.sub(r'<macro name="[^"]+">.*?</macro>', "", t, flags=re.S)
        t = re.sub(r"@macro/(\w+)", lambda m: macros.get(m.group(1), m.group(0)), t)
        t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item name="\1" type="id"/>', t)
        t = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
        t = re.sub(r"<(overlayable|staging-public-group|public-group)\b.*?</\1>", "", t, flags=re.S)
        t = re.sub(r"<(staging-public-group|public-group|overlayable)\b[^>]*/>", "", t)
        # framework attributes newer than the framework-res.apk aapt knows
        t = re.sub(r'<attr format="[^"]*" name="android:', '<attr name="android:', t)
        t = re.sub(r'<attr name="android:(\w+)"[^>]*?/>', lambda m: "" if unknown(m) else m.group(0), t)
        t = re.sub(r'<attr name="android:(\w+)"[^>]*?[^/]>.*?</attr>', lambda m: "" if unknown(m) else m.group(0), t, flags=re.S)
        t = re.sub(r'<item name="android:(\w+)"[^>]*>[^<]*</item>', lambda m: "" if unknown(m) else m.group(0), t)
        t = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: "" if unknown(m) else m.group(0), t)
        t = re.sub(r'(<attr name="android:\w+") format="[^"]*"', r"\1", t)
        t = re.sub(r'"@id/', '"@+id/', t) if os.sep + "layout" in f else t

        def dedupe(m):
            seen, out = set(), []
            for line in re.findall(r"<attr\b[^>]*/>|<attr\b[^>]*[^/]>.*?</attr>", m.group(2), re.S):
                key = re.search(r'name="([^"]+)"', line).group(1)
                if key not in seen:
                    seen.add(key)
                    out.append(line)
            return m.group(1) + "\n" + "\n".join(out) + "\n</declare-styleable>"

        t = re.sub(r"(<declare-styleable[^>]*>)(.*?)</declare-styleable>", dedupe, t, flags=re.S)
        if t != o:
            open(f, "w", encoding="utf-8").write(t)


FILE_TYPES = ("layout", "drawable", "mipmap", "anim", "animator", "xml", "color", "raw", "font", "menu", "interpolator")
VALUE_TAGS = {"string": "string", "color": "color", "dimen": "dimen", "style": "style", "attr": "attr", "array": "array",
              "string-array": "array", "integer-array": "array", "integer": "integer", "bool": "bool", "plurals": "plurals"}


def existing(res_dirs):
    """(type, name) of every resource the res folders declare."""
    have = set()
    for res in res_dirs:
        for f in glob.glob(os.path.join(res, "*", "*")):
            folder = os.path.basename(os.path.dirname(f)).split("-")[0]
            name = os.path.basename(f).split(".")[0]
            if folder in FILE_TYPES:
                have.add((folder, name))
            if folder in ("values", "layout"):
                t = open(f, encoding="utf-8").read()
                have.update(("id", n) for n in re.findall(r'"@\+id/(\w+)"', t))
                if folder == "values":
                    for tag, n in re.findall(r"<([\w-]+)\s[^>]*?name=\"([\w.:]+)\"", t):
                        if tag in VALUE_TAGS:
                            have.add((VALUE_TAGS[tag], n.replace(".", "_")))
                    for typ, n in re.findall(r'<item[^>]*type="(\w+)"[^>]*name="(\w+)"', t) + \
                            [(b, a) for a, b in re.findall(r'<item[^>]*name="(\w+)"[^>]*type="(\w+)"', t)]:
                        have.add((typ, n))
    return have


def pin_resources(res_dirs):
    """Writes res/values/public.xml and ids.xml: every value the first commit's R$*.java files give
    is pinned, for each resource that exists (all of their view ids are declared). aapt v1 needs
    attr to be the package's first type (0x7f01), so attr (0x7f03 there) and anim (0x7f01 there)
    keep the values aapt gives them; no code names either by number."""
    table = {}
    for f in sorted(glob.glob("src/main/java/**/R$*.java", recursive=True)):
        typ = os.path.basename(f)[2:-5]
        if typ in ("styleable", "attr", "anim"):
            continue
        for name, value in re.findall(r"public static final int (\w+) = (\d+);", open(f, encoding="utf-8").read()):
            table[(typ, name)] = int(value)
    ids = sorted(n for t, n in table if t == "id")
    head = '<?xml version="1.0" encoding="utf-8"?>\n<!-- Written by tools/android.py from the R$*.java files. -->\n<resources>\n'
    write_if_changed("src/main/res/values/ids.xml", head + "".join('    <item type="id" name="%s"/>\n' % n for n in ids) + "</resources>\n")
    have = existing(res_dirs) | {("id", n) for n in ids}
    pins = sorted((v, t, n) for (t, n), v in table.items() if (t, n) in have)
    write_if_changed("src/main/res/values/public.xml",
                     head + "".join('    <public type="%s" name="%s" id="0x%08x"/>\n' % (t, n, v) for v, t, n in pins) + "</resources>\n")


def write_if_changed(path, text):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    if not os.path.exists(path) or open(path, encoding="utf-8").read() != text:
        open(path, "w", encoding="utf-8").write(text)


def read_rtxt(text):
    rows = []
    for line in text.splitlines():
        p = line.split(" ", 3)
        if len(p) == 4:
            rows.append(tuple(p))
    return rows


def write_r(pkg, rows, out, extra=()):
    types = {}
    for kind, typ, name, value in rows:
        types.setdefault(typ, []).append((kind, name, value))
    for kind, typ, name, value in extra:
        types.setdefault(typ, []).append((kind, name, value))
    lines = ["package %s;" % pkg, "", "public final class R {"]
    for typ in sorted(types):
        lines.append("    public static final class %s {" % typ)
        for kind, name, value in types[typ]:
            if kind == "int[]":
                lines.append("        public static final int[] %s = %s;" % (name, value))
            else:
                lines.append("        public static final int %s = %s;" % (name, value))
        lines.append("    }")
    lines.append("}")
    path = os.path.join(out, *pkg.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, "w").write("\n".join(lines) + "\n")


def app_packages():
    """The packages the first commit's R$*.java files name: they share the app's table."""
    pkgs = {APP}
    for f in glob.glob("src/main/java/**/R$*.java", recursive=True):
        m = re.search(r"^package ([\w.]+);", open(f, encoding="utf-8").read(), re.M)
        pkgs.add(m.group(1))
    return sorted(pkgs)


def main():
    main_aars = glob.glob(os.path.join(T, "aars", "*.aar"))
    names = {os.path.basename(a) for a in main_aars}
    test_aars = [a for a in glob.glob(os.path.join(T, "test-aars", "*.aar")) if os.path.basename(a) not in names]
    stamp = os.path.join(T, "android.stamp")
    inputs = sorted(names) + sorted(map(os.path.basename, test_aars))

    def inputs_key():
        srcs = ["src/main/AndroidManifest.xml"] + glob.glob("src/main/res/**", recursive=True) + glob.glob("src/main/assets/**", recursive=True)
        return repr(inputs) + repr(sorted((s, os.path.getmtime(s)) for s in srcs if os.path.isfile(s)))

    key = inputs_key()
    if os.path.exists(stamp) and open(stamp).read() == key and os.path.exists(os.path.join(T, "classes", "androidx")):
        return
    shutil.rmtree(os.path.join(T, "aar"), ignore_errors=True)
    os.makedirs(os.path.join(T, "classes"), exist_ok=True)
    os.makedirs(os.path.join(T, "test-classes"), exist_ok=True)
    libs = unpack(main_aars, os.path.join(T, "classes"), os.path.join(T, "aar"))
    unpack(test_aars, os.path.join(T, "test-classes"), os.path.join(T, "aar-test"))
    known = framework_attrs()
    res_dirs = ["src/main/res"] + [res for _, _, res, _ in libs if os.path.isdir(res)]
    for res in res_dirs[1:]:
        rewrite_res(res, known)
    pin_resources(res_dirs)
    cmd = ["aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors", "-M", "src/main/AndroidManifest.xml",
           "-I", FRAMEWORK, "-S", "src/main/res"]
    for res in res_dirs[1:]:
        cmd += ["-S", res]
    rdir = os.path.join(T, "aapt-r")
    os.makedirs(rdir, exist_ok=True)
    cmd += ["-m", "-J", rdir, "--output-text-symbols", rdir, "-F", os.path.join(T, "resources.ap_")]
    sh(*cmd)
    if os.path.isdir("src/main/assets"):
        # aapt v1 refuses non-ASCII asset names (the template folders are Chinese), so the assets
        # are added to the package here instead of through aapt -A.
        with zipfile.ZipFile(os.path.join(T, "resources.ap_"), "a", zipfile.ZIP_DEFLATED) as z:
            for p in sorted(glob.glob("src/main/assets/**", recursive=True)):
                if os.path.isfile(p):
                    z.write(p, "assets/" + os.path.relpath(p, "src/main/assets").replace(os.sep, "/"))

    table = read_rtxt(open(os.path.join(rdir, "R.txt")).read())
    have = {(typ, name) for _, typ, name, _ in table}
    gen = os.path.join(T, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    own = app_packages()
    for pkg in own:
        write_r(pkg, table, gen)
    values = {(typ, name): (kind, value) for kind, typ, name, value in table}
    done = set(own)
    for name, pkg, res, rtxt in libs:
        rows = read_rtxt(rtxt)
        if not rows or pkg in done:
            continue
        done.add(pkg)
        out, missing = [], []
        parents = sorted((n for k, t, n, v in rows if k == "int[]"), key=len, reverse=True)
        grown = {}
        for kind, typ, rname, value in rows:
            if (typ, rname) in have:
                out.append((kind, typ, rname, values[(typ, rname)][1]))
            elif kind == "int[]":
                missing.append((kind, typ, rname, "{ 0x7fffffff }"))
            elif typ == "styleable":
                # an index into a rewritten styleable points at a sentinel slot appended to its array
                parent = next((p for p in parents if rname.startswith(p + "_") and ("styleable", p) in have), None)
                if parent is None:
                    missing.append((kind, typ, rname, "0"))
                else:
                    size = len([x for x in values[("styleable", parent)][1].strip("{} ").split(",") if x.strip()])
                    grown[parent] = size
                    missing.append((kind, typ, rname, str(size)))
            else:
                missing.append((kind, typ, rname, "0"))
        fixed = []
        for kind, typ, rname, value in out:
            if kind == "int[]" and rname in grown:
                inner = value.strip("{} ")
                value = "{ %s }" % (inner + ", 0x7fffffff" if inner else "0x7fffffff")
            fixed.append((kind, typ, rname, value))
        write_r(pkg, fixed, gen, missing)
    os.makedirs(os.path.join(T, "test-classes", "com", "android", "tools"), exist_ok=True)
    with open(os.path.join(T, "test-classes", "com", "android", "tools", "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\n" % os.path.abspath(os.path.join(T, "resources.ap_")))
        f.write("android_merged_manifest=%s\n" % os.path.abspath("src/main/AndroidManifest.xml"))
        f.write("android_custom_package=%s\n" % APP)
    open(stamp, "w").write(inputs_key())


if __name__ == "__main__":
    main()
