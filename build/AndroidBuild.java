// The Android part of the Maven build, run by exec-maven-plugin: unpacks the AARs that Maven listed
// (their classes go to target/classes, or target/test-classes for test AARs), links the app's and the
// AARs' resources with Debian's aapt into target/resources.ap_, and writes R.java for the app's packages
// (every symbol) and for each AAR package (its own symbols). JDK only.
// Usage: java build/AndroidBuild.java <basedir> <targetdir> <android-all jar>
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

public class AndroidBuild {
    /**
     * Each of these packages gets an R class holding every symbol of the linked app. An AAR whose
     * manifest package is in this list gets no separate R class of its own.
     */
    static final List<String> APP_PACKAGES = List.of("com.priratix.meal.pos", "com.priratix.commonlib",
            "com.priratix.commonbusiness", "com.priratix.login", "com.priratix.meal", "com.priratix.settings",
            "com.priratix.printlib");
    /**
     * The framework resource package is passed to aapt with -I on every link here. frameworkExtras
     * dumps it to learn which attributes it already has.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]), target = Paths.get(args[1]);
        Path aarDir = target.resolve("aar");
        List<Path> resDirs = new ArrayList<>();
        Map<String, Path> libSymbols = new TreeMap<>();
        // Only lines that name an aar and contain ":/" are used. The text before the colon-slash
        // gives the coordinates, and the text after it, cut at the first space, gives the path.
        // For "g:a:aar:v:test:/r/a.aar" the coordinates are g, a, aar, v and test. The last
        // coordinate marks a test AAR, and the archive unpacks into aar/g_a.
        for (String line : Files.readAllLines(target.resolve("aars.txt"))) {
            line = line.trim();
            int slash = line.indexOf(":/");
            if (!line.contains(":aar:") || slash < 0) continue;
            String[] coords = line.substring(0, slash).split(":");
            Path aar = Paths.get(line.substring(slash + 1).split(" ")[0]);
            boolean test = "test".equals(coords[coords.length - 1]);
            Path out = aarDir.resolve(coords[0] + "_" + coords[1]);
            // The .done marker holds the AAR path it was unpacked from. An AAR is re-extracted and
            // re-patched only when the marker is missing or names another path. The old folder is
            // deleted first so that no files from an earlier AAR remain.
            if (!Files.exists(out.resolve(".done")) || !Files.readString(out.resolve(".done")).equals(aar.toString())) {
                deleteTree(out);
                unzip(aar, out);
                Path res = out.resolve("res");
                if (Files.isDirectory(res)) patchRes(res);
                // Creates the folder even when the archive had no entries, so the marker write
                // cannot fail. The marker is written last, so an interrupted extraction is redone
                // on the next run.
                Files.createDirectories(out);
                Files.writeString(out.resolve(".done"), aar.toString());
            }
            Path classes = target.resolve(test ? "test-classes" : "classes");
            if (Files.exists(out.resolve("classes.jar"))) unzip(out.resolve("classes.jar"), classes);
            Path libs = out.resolve("libs");
            if (Files.isDirectory(libs)) try (var s = Files.list(libs)) {
                for (Path jar : s.toList()) if (jar.toString().endsWith(".jar")) unzip(jar, classes);
            }
            // Test AARs stop here: they add no resource folder and get no R class.
            if (test) continue;
            if (Files.isDirectory(out.resolve("res"))) resDirs.add(out.resolve("res"));
            Path manifest = out.resolve("AndroidManifest.xml");
            // A library R class is written only when the AAR has both a manifest and an R.txt. The
            // first package attribute in the manifest names it, and the TreeMap keeps one R.txt
            // per package, the last one read.
            if (Files.exists(manifest) && Files.exists(out.resolve("R.txt"))) {
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
                if (m.find()) libSymbols.put(m.group(1), out.resolve("R.txt"));
            }
        }
        // Built before linking because the aapt call below includes its output with -I.
        Path extra = frameworkExtras(Paths.get(args[2]), target.resolve("framework-extra"));
        Path symbols = target.resolve("aapt");
        Files.createDirectories(symbols.resolve("gen"));
        // The app's own res folder comes first, followed by each non-test AAR's res folder in
        // aars.txt order. aapt writes the packed resources to resources.ap_ and its symbol table
        // to aapt/R.txt, which the next step reads.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-S", base.resolve("src/main/res").toString()));
        for (Path res : resDirs) { cmd.add("-S"); cmd.add(res.toString()); }
        cmd.addAll(List.of("-I", FRAMEWORK, "-I", extra.toString(), "-F", target.resolve("resources.ap_").toString(),
                "-J", symbols.resolve("gen").toString(), "--output-text-symbols", symbols.toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A non-zero exit stops the build before R.txt is read.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // A split limit of 4 keeps an int[] value such as "{ a, b }" whole in the fourth field.
        // Lines with fewer fields are dropped.
        List<String[]> all = new ArrayList<>();
        for (String line : Files.readAllLines(symbols.resolve("R.txt"))) {
            String[] f = line.split(" ", 4);
            if (f.length == 4) all.add(f);
        }
        Path gen = target.resolve("generated-sources/r");
        // Cleared first so that R.java files of packages no longer produced do not stay behind.
        deleteTree(gen);
        for (String pkg : APP_PACKAGES) writeR(gen, pkg, all, null);
        // Library R classes take their rows from the app's merged R.txt, filtered to the "kind
        // name" pairs in the library's own R.txt. Their ids are therefore the ones aapt has just
        // assigned.
        for (var e : libSymbols.entrySet()) {
            if (APP_PACKAGES.contains(e.getKey())) continue;
            Set<String> own = new HashSet<>();
            for (String line : Files.readAllLines(e.getValue())) {
                String[] f = line.split(" ", 4);
                if (f.length == 4) own.add(f[1] + " " + f[2]);
            }
            writeR(gen, e.getKey(), all, own);
        }
    }

    /**
     * Debian's framework is API 29; AndroidX names newer framework attributes (android:lStar). A small
     * second "android" package holds those that android-all's android.R$attr has and it lacks, at their ids.
     */
    static Path frameworkExtras(Path androidAll, Path dir) throws Exception {
        // The APK is reused while its .done marker names the same android-all jar. The marker is
        // written only after aapt succeeds.
        Path apk = dir.resolve("extra.apk"), done = dir.resolve(".done");
        if (Files.exists(apk) && Files.exists(done) && Files.readString(done).equals(androidAll.toString())) return apk;
        // The output is read to the end before waitFor, so a full pipe cannot stall the dump.
        // stderr is merged in, and every "attr/name" or "attr-private/name" found counts as known.
        Process dump = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
        Set<String> known = new HashSet<>();
        Matcher m = Pattern.compile("attr(?:-private)?/(\\w+)").matcher(new String(dump.getInputStream().readAllBytes()));
        while (m.find()) known.add(m.group(1));
        dump.waitFor();
        StringBuilder attrs = new StringBuilder(), pub = new StringBuilder();
        // A null parent loader makes android.R$attr load from the android-all jar alone, not from
        // the running class path.
        try (var loader = new java.net.URLClassLoader(new java.net.URL[]{androidAll.toUri().toURL()}, null)) {
            for (var f : loader.loadClass("android.R$attr").getFields()) {
                int id = f.getInt(null);
                // Skips attributes the framework already has and any field whose top two bytes are
                // not 0x0101: 0x01010abc passes, 0x01020abc does not.
                if (known.contains(f.getName()) || (id & 0xffff0000) != 0x01010000) continue;
                // The wide format list lets each added attribute take any kind of value.
                attrs.append("  <attr name=\"").append(f.getName()).append("\" format=\"float|dimension|reference|color|boolean|integer|string|enum|flags\"/>\n");
                // public.xml pins each added attribute to the id android.R$attr gives it, so the
                // linked id matches that field.
                pub.append("  <public type=\"attr\" name=\"").append(f.getName()).append("\" id=\"0x").append(Integer.toHexString(id)).append("\"/>\n");
            }
        }
        Files.createDirectories(dir.resolve("res/values"));
        Files.writeString(dir.resolve("res/values/attrs.xml"), "<resources>\n" + attrs + "</resources>\n");
        Files.writeString(dir.resolve("res/values/public.xml"), "<resources>\n" + pub + "</resources>\n");
        Files.writeString(dir.resolve("AndroidManifest.xml"), "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        // -x asks aapt for extending (non-application) resource ids, as the manifest's package is
        // android. The real framework is still included with -I.
        Process p = new ProcessBuilder("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-I", FRAMEWORK, "-F", apk.toString()).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed on the framework extras");
        Files.writeString(done, androidAll.toString());
        return apk;
    }

    /** R.txt rows are "type kind name value"; a styleable's indexes are rows of kind styleable too. */
    static void writeR(Path gen, String pkg, List<String[]> rows, Set<String> only) throws IOException {
        Map<String, StringBuilder> kinds = new TreeMap<>();
        for (String[] r : rows) {
            // A null only keeps every row. Otherwise a row is kept when its "kind name" pair, e.g.
            // "attr lStar", is in the set.
            if (only != null && !only.contains(r[1] + " " + r[2])) continue;
            // Every type other than int[] is written as int.
            String type = r[0].equals("int[]") ? "int[]" : "int";
            // A space is added after the brace and the value is trimmed: "{0x1,0x2}" becomes "{
            // 0x1,0x2}", which is still an array initializer.
            String value = type.equals("int[]") ? r[3].replace("{", "{ ").trim() : r[3];
            // Rows are grouped by kind into one nested class each, keeping R.txt order within a
            // kind. The TreeMap sorts the nested classes by name.
            kinds.computeIfAbsent(r[1], k -> new StringBuilder()).append("    public static final ").append(type)
                    .append(' ').append(r[2]).append(" = ").append(value).append(";\n");
        }
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (var k : kinds.entrySet())
            sb.append("  public static final class ").append(k.getKey()).append(" {\n").append(k.getValue()).append("  }\n");
        sb.append("}\n");
        // The path follows the package, so a.b gives a/b/R.java under gen.
        Path file = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, sb);
    }

    /** What Debian's aapt (Android 10) can't read in today's AndroidX resources is rewritten on the copies. */
    static void patchRes(Path res) throws IOException {
        // Macro name-to-value pairs are gathered from the XML files in the first pass and
        // substituted into all files in the second. A later definition of the same name replaces
        // an earlier one.
        Map<String, String> macros = new HashMap<>();
        List<Path> dirs;
        // Only the direct children of res are listed, sorted by name.
        try (var s = Files.list(res)) { dirs = s.sorted().toList(); }
        for (Path dir : dirs) {
            Matcher v = Pattern.compile("-v(\\d+)").matcher(dir.getFileName().toString());
            // A folder whose name has -v followed by a number above 29 is deleted whole:
            // values-v31 goes, while drawable-v29 and values-v21 stay.
            if (v.find() && Integer.parseInt(v.group(1)) > 29) { deleteTree(dir); continue; }
            try (var s = Files.list(dir)) {
                for (Path f : s.toList()) {
                    // In this pass only .xml files directly inside a folder are rewritten. x keeps
                    // the original text, so unchanged files are not written back.
                    if (!f.toString().endsWith(".xml")) continue;
                    String x = Files.readString(f), y = x;
                    Matcher m = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>").matcher(x);
                    while (m.find()) macros.put(m.group(1), m.group(2).trim());
                    // Macro definitions are removed once they have been recorded.
                    y = y.replaceAll("<macro name=\"[^\"]+\">[^<]*</macro>", "");
                    // A self-closing <id name=.../> becomes the equivalent <item type="id" .../>.
                    y = y.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                    // Drops format from attr elements that name an android: attribute, whether
                    // format comes after the name or before it.
                    y = y.replaceAll("(<attr name=\"android:[^\"]+\") format=\"[^\"]*\"", "$1")
                            .replaceAll("<attr format=\"[^\"]*\" (name=\"android:)", "<attr $1");
                    // A percentage dimen such as 50% becomes a dimen item in fraction format.
                    y = y.replaceAll("<dimen name=\"([^\"]+)\">(-?[0-9.]+%)</dimen>",
                            "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
                    // In layout folders every "@id/ reference becomes "@+id/, so an id that is
                    // only referenced still gets created by the link.
                    if (dir.getFileName().toString().startsWith("layout")) y = y.replace("\"@id/", "\"@+id/");
                    if (!y.equals(x)) Files.writeString(f, y);
                }
            }
        }
        // Without any macros the second pass is skipped.
        if (macros.isEmpty()) return;
        try (var s = Files.walk(res)) {
            for (Path f : s.filter(Files::isRegularFile).toList()) {
                String x = Files.readString(f), y = x;
                // Replaces @macro/name both as element text ending at the next < and as a whole
                // quoted attribute value. If m maps to @dimen/x, "@macro/m" becomes "@dimen/x".
                for (var e : macros.entrySet()) y = y.replace("@macro/" + e.getKey() + "<", e.getValue() + "<")
                        .replace("\"@macro/" + e.getKey() + "\"", "\"" + e.getValue() + "\"");
                if (!y.equals(x)) Files.writeString(f, y);
            }
        }
    }

    static void unzip(Path zip, Path to) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = to.resolve(e.getName()).normalize();
                if (!out.startsWith(to) || e.getName().startsWith("META-INF/") && e.getName().endsWith(".SF")) continue;
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Returns without doing anything when p does not exist. Sorting paths in reverse order deletes
     * each file before the folder that holds it.
     */
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (var s = Files.walk(p)) {
            for (Path f : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(f);
        }
    }
}
