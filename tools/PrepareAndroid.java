/*
 * Prepares a Robolectric test build from Android library archives: it copies their compiled
 * classes into the class output, extracts and patches their resource files, runs aapt once over
 * the app's and the libraries' resource folders to produce R sources and a resource package, and
 * writes the properties Robolectric reads. main drives every step, newest decides whether the work
 * can be skipped, read and rewrite handle XML text, and unjar copies jar contents. The timestamp
 * of resources.ap_ serves as the up-to-date marker.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step run by Maven before compiling: puts the classes of every AAR in target/aars into
 * target/classes, unpacks their res/ (rewritten where Debian's aapt v1 cannot read it), runs aapt
 * once for R and the resources apk, puts test-only AARs' classes into target/test-classes, and tells Robolectric where the manifest and resources are.
 * Arguments: project directory, framework-res.apk.
 */
public class PrepareAndroid {
    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]).toAbsolutePath(), target = base.resolve("target");
        Path classes = target.resolve("classes"), resRoot = target.resolve("aar-res"), apk = target.resolve("resources.ap_");
        // Skips only when the apk is strictly newer than every non-Java file under src/main and
        // everything under target/aars.
        if (Files.exists(apk) && newest(base.resolve("src/main")) < Files.getLastModifiedTime(apk).toMillis()
                && newest(target.resolve("aars")) < Files.getLastModifiedTime(apk).toMillis()) {
            return; // up to date
        }
        // The app's own res folder is the first -S, so aapt prefers its resources over the
        // libraries' folders appended later.
        List<String> aapt = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", args[1],
                "-J", target.resolve("generated-sources/r").toString(),
                "-F", apk.toString(), "-S", base.resolve("src/main/res").toString()));
        // The TreeSet drops duplicate packages and keeps them sorted, so the --extra-packages
        // argument is stable between runs.
        Set<String> packages = new TreeSet<>();
        File[] aars = target.resolve("aars").toFile().listFiles((d, n) -> n.endsWith(".aar"));
        // Sorting fixes the order of the -S arguments and of class copies, so a later archive's
        // class file replaces an earlier one at the same path.
        Arrays.sort(aars);
        for (File aar : aars) {
            // Each archive gets its own folder named after the file, e.g. foo-1.2.aar goes to
            // aar-res/foo-1.2/res.
            Path res = resRoot.resolve(aar.getName().replace(".aar", "")).resolve("res");
            boolean hasRes = false;
            try (ZipFile zip = new ZipFile(aar)) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String name = e.getName();
                    if (e.isDirectory()) continue;
                    if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                        unjar(zip.getInputStream(e), classes);
                    } else if (name.equals("AndroidManifest.xml")) {
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(zip.getInputStream(e)));
                        if (m.find()) packages.add(m.group(1));
                    } else if (name.startsWith("res/")) {
                        String folder = name.split("/")[1];
                        Matcher v = Pattern.compile("-v(\\d+)$").matcher(folder);
                        // Folders whose version qualifier is 30 or more are dropped: values-v28 is
                        // kept, values-v30 is skipped.
                        if (v.find() && Integer.parseInt(v.group(1)) >= 30) continue;
                        // substring(4) strips the leading "res/".
                        Path out = res.resolve(name.substring(4));
                        Files.createDirectories(out.getParent());
                        if (name.endsWith(".xml")) {
                            Files.writeString(out, rewrite(read(zip.getInputStream(e)), folder.startsWith("values")));
                        } else {
                            Files.copy(zip.getInputStream(e), out, StandardCopyOption.REPLACE_EXISTING);
                        }
                        hasRes = true;
                    }
                }
            }
            // An archive without resources adds no -S folder.
            if (hasRes) { aapt.add("-S"); aapt.add(res.toString()); }
        }
        // Archives also found in target/aars are skipped, since their classes were already copied
        // into target/classes.
        for (File aar : target.resolve("test-aars").toFile().listFiles()) {
            if (!target.resolve("aars").resolve(aar.getName()).toFile().exists()) {
                try (ZipFile zip = new ZipFile(aar)) {
                    unjar(zip.getInputStream(zip.getEntry("classes.jar")), target.resolve("test-classes"));
                }
            }
        }
        packages.remove("com.dorlelor.app");
        aapt.add("--extra-packages");
        // Packages are joined with colons, e.g. {a.b, c.d} gives "a.b:c.d".
        aapt.add(String.join(":", packages));
        Files.createDirectories(target.resolve("generated-sources/r"));
        Process p = new ProcessBuilder(aapt).inheritIO().start();
        // inheritIO shows aapt's output in the build log, and a nonzero exit aborts the build.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        // Written under test-classes so the file is on the test classpath at the path where
        // Robolectric looks it up.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml")
                + "\nandroid_resource_apk=" + target.resolve("resources.ap_")
                + "\nandroid_custom_package=com.dorlelor.app\n");
    }

    /** The newest modification time of the manifest, res/ files or AARs below dir. */
    static long newest(Path dir) throws IOException {
        try (var files = Files.walk(dir)) {
            // Paths containing /java/ are ignored, so editing Java sources alone never forces a
            // rerun.
            return files.filter(f -> !f.toString().contains("/java/"))
                    .mapToLong(f -> f.toFile().lastModified()).max().orElse(0);
        }
    }

    static String read(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The rewrites that let aapt v1 link the libraries' resources. */
    static String rewrite(String xml, boolean values) {
        if (values) {
            // For example <id name="x"/> becomes <item type="id" name="x"/>, a dimen of 50%
            // becomes a fraction item, and format is removed from attrs naming android:
            // attributes, in either attribute order.
            xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                    .replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>")
                    .replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                    .replaceAll("<attr format=\"[^\"]*\" name=\"android:", "<attr name=\"android:");
        } else {
            // Outside values folders, a reference such as "@id/foo" becomes "@+id/foo", so the id
            // is declared where it is used.
            xml = xml.replace("\"@id/", "\"@+id/");
        }
        return xml;
    }

    static void unjar(InputStream jar, Path into) throws IOException {
        ZipInputStream zin = new ZipInputStream(jar);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            // Jar manifests are skipped so none lands in the output folders.
            if (e.isDirectory() || e.getName().equals("META-INF/MANIFEST.MF")) continue;
            Path out = into.resolve(e.getName());
            Files.createDirectories(out.getParent());
            Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
