/*
 * Build step, run by antrun at generate-sources (see pom.xml). Maven puts no AAR on a class path, so
 * this unpacks the AARs that dependency:copy-dependencies left in target/aars (and target/aars-test),
 * puts their classes into target/classes (test-only ones into target/test-classes), rewrites the few
 * resource forms that Debian's Android-10 aapt rejects, runs aapt over the app's and the AARs'
 * resources, and writes the R classes: live.renren.top.R, the same names as live.feiqiu.top.R, and
 * each library's R with the app's values.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class PrepareAndroid {
    /**
     * Every member is static, and main runs the whole build step in one fixed order. Main AARs are
     * unpacked and fixed before the test AARs. aapt runs only after every resource directory is
     * known. The R sources are written only after aapt has produced the app's R.java and R.txt.
     */
    static final String APP_PACKAGE = "live.renren.top";
    /**
     * Each package here gets a copy of the app's R, so its fields have exactly the app's values.
     * Aliases are written before library R classes, so a library whose manifest package is listed
     * here ends up with its own R.txt-based class instead of the full copy.
     */
    static final String[] ALIAS_PACKAGES = {"live.feiqiu.top", "com.king.zxing", "com.lxj.xpopup", "com.lqr.emoji"};
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        // The first argument is the project root, defaulting to the working directory. It is made
        // absolute and normalized so that every path resolved from it, including the unzip targets
        // checked in unzip, is in normal form.
        Path base = Paths.get(args.length > 0 ? args[0] : ".").toAbsolutePath().normalize();
        Path target = base.resolve("target");
        Path gen = target.resolve("generated-sources/r");
        Path work = target.resolve("aar");
        Files.createDirectories(gen);
        List<Path> resDirs = new ArrayList<>();
        // The app's own directories come first and the AARs' res folders follow, and this order is
        // kept in the -S arguments.
        for (String dir : new String[]{"src/main/res", "stubs/res"}) {
            if (Files.isDirectory(base.resolve(dir))) resDirs.add(base.resolve(dir));
        }
        // The map is keyed by manifest package and is a TreeMap, so library R classes are written
        // in package order. If two AARs declare the same package, the later file name (list sorts
        // them) replaces the earlier R.txt.
        Map<String, Path> libSymbols = new TreeMap<>();
        // File names of the main AARs are remembered so the test loop skips them. Unpacking one
        // again would delete its work folder, including the fixed res directory already queued for
        // aapt, and would copy its classes a second time.
        Set<String> mainAars = new HashSet<>();
        for (Path aar : list(target.resolve("aars"))) {
            mainAars.add(aar.getFileName().toString());
            Path dir = unpack(aar, work);
            copyClasses(dir, target.resolve("classes"));
            Path res = dir.resolve("res");
            if (Files.isDirectory(res)) {
                fixResources(res);
                resDirs.add(res);
            }
            Path symbols = dir.resolve("R.txt");
            // A missing or empty R.txt means the library gets no R class of its own.
            if (Files.exists(symbols) && Files.size(symbols) > 0) {
                libSymbols.put(manifestPackage(dir.resolve("AndroidManifest.xml")), symbols);
            }
        }
        // Test-only AARs contribute classes alone. Their resources are neither fixed nor passed to
        // aapt.
        for (Path aar : list(target.resolve("aars-test"))) {
            if (!mainAars.contains(aar.getFileName().toString())) {
                copyClasses(unpack(aar, work), target.resolve("test-classes"));
            }
        }
        Path symbolsDir = target.resolve("r-symbols");
        Files.createDirectories(symbolsDir);
        // -m writes R.java under package directories below -J, -f overwrites earlier output, and
        // --output-text-symbols puts the R.txt that readSymbols parses into symbolsDir.
        List<String> aapt = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", FRAMEWORK, "-J", gen.toString(), "-F", target.resolve("resources.ap_").toString(),
                "--output-text-symbols", symbolsDir.toString()));
        if (Files.isDirectory(base.resolve("src/main/assets"))) {
            aapt.add("-A");
            aapt.add(base.resolve("src/main/assets").toString());
        }
        for (Path res : resDirs) {
            aapt.add("-S");
            aapt.add(res.toString());
        }
        // inheritIO lets aapt's messages appear in the build log. A non-zero exit stops the build
        // before any R file is read.
        Process p = new ProcessBuilder(aapt).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // This path assumes the manifest's package equals APP_PACKAGE, since aapt places R.java
        // under the manifest package's directories.
        Path appR = gen.resolve(APP_PACKAGE.replace('.', '/')).resolve("R.java");
        String appSource = Files.readString(appR);
        for (String alias : ALIAS_PACKAGES) {
            // Only the package statement is replaced. Every class, field and value stays byte for
            // byte the app's.
            write(gen, alias, appSource.replace("package " + APP_PACKAGE + ";", "package " + alias + ";"));
        }
        // Keys look like "id title", and each value is the app's {java type, value} pair.
        Map<String, String[]> values = readSymbols(symbolsDir.resolve("R.txt"));
        for (Map.Entry<String, Path> lib : libSymbols.entrySet()) {
            // Skipping the app's own package keeps aapt's complete R.java from being overwritten
            // by a reduced library version.
            if (lib.getKey().equals(APP_PACKAGE)) continue;
            write(gen, lib.getKey(), libraryR(lib.getKey(), lib.getValue(), values));
        }
    }

    /**
     * A missing directory yields an empty list. Sorting by path makes the processing order, and so
     * which duplicate wins, the same on every run.
     */
    static List<Path> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(f -> f.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
    }

    /**
     * The work folder is named after the archive without ".aar". It is cleared first, so every run
     * applies fixResources to fresh archive content rather than to files rewritten by an earlier
     * run.
     */
    static Path unpack(Path aar, Path work) throws IOException {
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = work.resolve(name);
        deleteTree(dir);
        unzip(Files.newInputStream(aar), dir, n -> true);
        return dir;
    }

    /**
     * classes.jar and every jar under libs/ are extracted into the same tree. A later jar's entry
     * replaces an earlier one of the same name.
     */
    static void copyClasses(Path aarDir, Path classes) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(aarDir.resolve("classes.jar"))) jars.add(aarDir.resolve("classes.jar"));
        Path libs = aarDir.resolve("libs");
        if (Files.isDirectory(libs)) {
            try (Stream<Path> s = Files.list(libs)) {
                s.filter(f -> f.toString().endsWith(".jar")).forEach(jars::add);
            }
        }
        for (Path jar : jars) {
            // For example, "META-INF/MANIFEST.MF" is dropped, while "META-INF/services/x.Y" and
            // "a/b/C.class" are kept. Service registrations therefore survive while other META-INF
            // files of different jars don't pile up.
            unzip(Files.newInputStream(jar), classes, n -> !n.startsWith("META-INF/") || n.startsWith("META-INF/services/"));
        }
    }

    /**
     * Directory entries are skipped because createDirectories builds each file's parents, so empty
     * directories are not reproduced. Closing the ZipInputStream also closes the stream passed in.
     */
    static void unzip(InputStream in, Path dir, java.util.function.Predicate<String> take) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (e.isDirectory() || !take.test(e.getName())) continue;
                Path out = dir.resolve(e.getName()).normalize();
                // An entry whose name normalizes outside dir, such as "../x", is skipped, so
                // nothing is written beyond the target folder.
                if (!out.startsWith(dir)) continue;
                Files.createDirectories(out.getParent());
                // Files.copy reads only up to the end of the current entry, leaving the
                // ZipInputStream ready for getNextEntry.
                Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** Rewrites what Android-10 aapt can't read; drops resource folders for API levels above 29. */
    static void fixResources(Path res) throws IOException {
        // The listing is collected before the loop because the loop deletes some of these
        // directories.
        List<Path> dirs;
        try (Stream<Path> s = Files.list(res)) {
            dirs = s.collect(Collectors.toList());
        }
        // The pattern matches a "-v" qualifier followed by digits and then "-" or the end. For
        // example, "values-v31" and "drawable-night-v30" match and are deleted because 31 and 30
        // exceed 29, while "layout-v29" stays.
        Pattern version = Pattern.compile("-v(\\d+)(-|$)");
        for (Path dir : dirs) {
            Matcher m = version.matcher(dir.getFileName().toString());
            if (m.find() && Integer.parseInt(m.group(1)) > 29) {
                deleteTree(dir);
                continue;
            }
            boolean values = dir.getFileName().toString().startsWith("values");
            try (Stream<Path> s = Files.list(dir)) {
                for (Path f : s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList())) {
                    String text = Files.readString(f);
                    // Outside values folders, a quoted "@id/x" becomes "@+id/x", so aapt defines
                    // the id where it is referenced instead of requiring an earlier definition.
                    String fixed = values ? fixValues(text) : text.replace("\"@id/", "\"@+id/");
                    // Unchanged files are left untouched on disk.
                    if (!fixed.equals(text)) Files.writeString(f, fixed);
                }
            }
        }
    }

    static String fixValues(String text) {
        // Both forms of <id name="a"> become <item type="id" name="a"/>. A percentage dimen such
        // as <dimen name="w">50%</dimen> becomes <item name="w" type="fraction">50%</item>.
        text = text.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                .replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>")
                .replaceAll("<dimen name=\"([^\"]+)\">([-\\d.]+%)</dimen>", "<item name=\"$1\" type=\"fraction\">$2</item>");
        // For each fraction item in this file, element text "@dimen/w<" becomes "@fraction/w<".
        // Only references inside the same file are changed.
        Matcher fraction = Pattern.compile("<item name=\"([^\"]+)\" type=\"fraction\">").matcher(text);
        while (fraction.find()) text = text.replace("@dimen/" + fraction.group(1) + "<", "@fraction/" + fraction.group(1) + "<");
        // The (?s) flag with a non-greedy body takes one declare-styleable block at a time.
        // quoteReplacement keeps any $ or backslash in the fixed block literal.
        Matcher m = Pattern.compile("(?s)<declare-styleable[^>]*>.*?</declare-styleable>").matcher(text);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            m.appendReplacement(out, Matcher.quoteReplacement(fixStyleable(m.group())));
        }
        m.appendTail(out);
        return out.toString();
    }

    static String fixStyleable(String block) {
        // Within one block, the first attr of a given name is kept and later repeats are removed.
        // For an android: attr, the first format attribute is dropped, e.g. <attr
        // name="android:textSize" format="dimension"/> becomes <attr name="android:textSize"/>.
        Set<String> seen = new HashSet<>();
        Matcher m = Pattern.compile("(?s)<attr\\s[^>]*?name=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)").matcher(block);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            String attr = m.group();
            if (!seen.add(m.group(1))) attr = "";
            else if (m.group(1).startsWith("android:")) attr = attr.replaceFirst("\\s+format=\"[^\"]*\"", "");
            m.appendReplacement(out, Matcher.quoteReplacement(attr));
        }
        m.appendTail(out);
        return out.toString();
    }

    static String manifestPackage(Path manifest) throws IOException {
        // The first package="..." in the manifest is taken. A manifest without one throws and ends
        // the build.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        if (!m.find()) throw new IllegalStateException("no package in " + manifest);
        return m.group(1);
    }

    /** "type name" to {java type, value} from an R.txt. */
    static Map<String, String[]> readSymbols(Path file) throws IOException {
        // A line such as "int id title 0x7f0a0001" maps "id title" to {"int", "0x7f0a0001"}. The
        // split limit of 4 keeps a styleable's "{ 0x1, 0x2 }" whole. Shorter lines are ignored,
        // and a repeated key keeps its last value.
        Map<String, String[]> map = new HashMap<>();
        for (String line : Files.readAllLines(file)) {
            String[] f = line.split(" ", 4);
            if (f.length == 4) map.put(f[1] + " " + f[2], new String[]{f[0], f[3]});
        }
        return map;
    }

    /**
     * Only names the app's R.txt also has are emitted, and the java type comes from the app. For
     * example, the library line "int[] styleable Foo ..." with app value "{ 0x7f040001 }" gives
     * "public static int[] Foo = new int[] { 0x7f040001 };". int fields are final constants. Inner
     * classes are sorted by type name.
     */
    static String libraryR(String pkg, Path symbols, Map<String, String[]> app) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String line : Files.readAllLines(symbols)) {
            String[] f = line.split(" ", 4);
            if (f.length < 3) continue;
            String[] v = app.get(f[1] + " " + f[2]);
            if (v == null) continue;
            String value = v[0].equals("int[]") ? "new int[] " + v[1] : v[1];
            types.computeIfAbsent(f[1], k -> new StringBuilder())
                    .append(v[0].equals("int") ? "    public static final " : "    public static ").append(v[0]).append(' ').append(f[2]).append(" = ").append(value).append(";\n");
        }
        StringBuilder src = new StringBuilder("/* Made by build/PrepareAndroid.java from the library's R.txt with the app's values. */\n");
        src.append("package ").append(pkg).append(";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> t : types.entrySet()) {
            src.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
        }
        return src.append("}\n").toString();
    }

    static void write(Path gen, String pkg, String source) throws IOException {
        // Any existing R.java at this path is overwritten.
        Path file = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, source);
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order visits children before their parents, so each directory is already
            // empty when it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
