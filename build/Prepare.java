import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step before javac (run by the pom as "java build/Prepare.java basedir target"):
 * unpacks the support library AARs (classes onto the class paths, res for aapt), writes a
 * public.xml that pins each resource src/main/res defines to its first-commit id (read from the
 * first commit's R files, which stay out of the build), runs Debian's aapt for the R classes and
 * the resources apk (with src/main/assets), writes Robolectric's test_config.properties and the
 * compile list.
 */
public class Prepare {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]).toAbsolutePath(), target = Paths.get(args[1]).toAbsolutePath();
        Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes");
        Files.createDirectories(target.resolve("no-sources"));
        List<String> packages = new ArrayList<>(Arrays.asList("com.valnetec.common", "com.valnetec.core"));
        List<Path> aarRes = new ArrayList<>();
        for (String kind : new String[]{"main", "test"}) {
            Path dir = target.resolve("aar").resolve(kind);
            if (!Files.isDirectory(dir)) continue;
            for (Path aar : list(dir)) {
                if (!aar.toString().endsWith(".aar")) continue;
                String name = aar.getFileName().toString().replace(".aar", "");
                Path out = target.resolve("aar-unpacked").resolve(name);
                if (!Files.exists(out.resolve(".done"))) {
                    unzip(aar, out, e -> true);
                    Path into = kind.equals("main") ? classes : testClasses;
                    List<Path> jars = new ArrayList<>();
                    if (Files.exists(out.resolve("classes.jar"))) jars.add(out.resolve("classes.jar"));
                    if (Files.isDirectory(out.resolve("libs"))) jars.addAll(list(out.resolve("libs")));
                    for (Path jar : jars) unzip(jar, into, e -> e.endsWith(".class"));
                    Files.createFile(out.resolve(".done"));
                }
                if (kind.equals("main")) {
                    String manifest = new String(Files.readAllBytes(out.resolve("AndroidManifest.xml")), "UTF-8");
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
                    if (m.find()) packages.add(m.group(1));
                    if (Files.isDirectory(out.resolve("res"))) aarRes.add(out.resolve("res"));
                }
            }
        }

        Path res = base.resolve("src/main/res"), manifest = base.resolve("src/main/AndroidManifest.xml");
        Path publicRes = target.resolve("res-public");
        writePublicXml(base, res, publicRes.resolve("values/public.xml"));

        Path gen = target.resolve("generated-sources/r"), apk = target.resolve("resources.ap_");
        deleteTree(gen);
        Files.createDirectories(gen);
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-J", gen.toString(), "-F", apk.toString(), "-M", manifest.toString(), "-I", FRAMEWORK,
                "-S", res.toString(), "-S", publicRes.toString()));
        for (Path r : aarRes) { cmd.add("-S"); cmd.add(r.toString()); }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        cmd.add("--extra-packages");
        cmd.add(String.join(":", packages));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));

        Path config = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.write(config, Arrays.asList(
                "android_merged_manifest=" + manifest,
                "android_resource_apk=" + apk,
                "android_custom_package=com.valnetec.coco"));

        List<String> sources = new ArrayList<>();
        for (Path listFile : list(base.resolve("build/compile"))) {
            for (String line : Files.readAllLines(listFile)) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                // a line is a path under src/main/java, or under the project for stubs/
                Path src = line.startsWith("stubs/") ? base.resolve(line) : base.resolve("src/main/java").resolve(line);
                if (!Files.exists(src)) throw new IllegalStateException(listFile + ": no such file " + line);
                sources.add(quote(src.toString()));
            }
        }
        try (Stream<Path> s = Files.walk(gen)) {
            s.filter(f -> f.toString().endsWith(".java")).forEach(f -> sources.add(quote(f.toString())));
        }
        Files.write(target.resolve("sources.txt"), sources);
    }

    /** A resource that src/main/res defines: "type/name". */
    static Set<String> definedResources(Path res) throws IOException {
        Set<String> defined = new TreeSet<>();
        Pattern value = Pattern.compile("<(string-array|integer-array|string|color|dimen|bool|integer|style|attr|array|plurals|drawable|item)\\b([^>]*)>");
        Pattern name = Pattern.compile("\\bname=\"([^\"]+)\""), type = Pattern.compile("\\btype=\"([^\"]+)\"");
        for (Path dir : list(res)) {
            String folder = dir.getFileName().toString(), kind = folder.split("-")[0];
            for (Path f : list(dir)) {
                String file = f.getFileName().toString();
                if (!kind.equals("values")) {
                    defined.add(kind + "/" + file.substring(0, file.indexOf('.')));
                    continue;
                }
                String xml = new String(Files.readAllBytes(f), "UTF-8").replaceAll("(?s)<!--.*?-->", "");
                // items inside styles, arrays and plurals are not resources of their own
                xml = xml.replaceAll("(?s)<(style|string-array|integer-array|array|plurals)\\b([^>]*[^/])?>.*?</\\1>", "<$1$2/>");
                Matcher m = value.matcher(xml);
                while (m.find()) {
                    Matcher n = name.matcher(m.group(2));
                    if (!n.find()) continue;
                    String t = m.group(1);
                    if (t.equals("item")) {
                        Matcher ty = type.matcher(m.group(2));
                        if (!ty.find()) continue;
                        t = ty.group(1);
                    }
                    if (t.endsWith("array")) t = "array";
                    defined.add(t + "/" + n.group(1).replace('.', '_'));
                }
            }
        }
        return defined;
    }

    /** The first commit's ids, "type/name" to id, from the R files that stay out of the build. */
    static Map<String, Integer> firstCommitIds(Path base) throws IOException {
        Map<String, Integer> ids = new TreeMap<>();
        Pattern field = Pattern.compile("public static final int (\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;");
        Pattern nested = Pattern.compile("class (\\w+)");
        for (String pkg : new String[]{"coco", "common"}) {
            for (Path f : list(base.resolve("src/main/java/com/valnetec/" + pkg))) {
                String file = f.getFileName().toString();
                if (!file.matches("R(\\$\\w+|\\.2)?\\.java")) continue;
                String type = file.startsWith("R$") ? file.substring(2, file.length() - 5) : null;
                for (String line : Files.readAllLines(f)) {
                    Matcher c = nested.matcher(line);
                    if (file.startsWith("R.") && c.find() && !c.group(1).equals("R")) type = c.group(1);
                    Matcher m = field.matcher(line);
                    if (type != null && !type.equals("styleable") && m.find())
                        ids.putIfAbsent(type + "/" + m.group(1), (int) Long.parseLong(m.group(2).replace("0x", ""), m.group(2).startsWith("0x") ? 16 : 10));
                }
            }
        }
        return ids;
    }

    static void writePublicXml(Path base, Path res, Path out) throws IOException {
        Map<String, Integer> ids = firstCommitIds(base);
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String r : definedResources(res)) {
            Integer id = ids.get(r);
            if (id == null) continue;
            String[] tn = r.split("/");
            xml.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", tn[0], tn[1], id));
        }
        Files.createDirectories(out.getParent());
        Files.write(out, xml.append("</resources>\n").toString().getBytes("UTF-8"));
    }

    static List<Path> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return Collections.emptyList();
        try (Stream<Path> s = Files.list(dir)) {
            return s.sorted().collect(Collectors.toList());
        }
    }

    static void unzip(Path zip, Path into, java.util.function.Predicate<String> take) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip.toFile()))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || !take.test(e.getName())) continue;
                Path f = into.resolve(e.getName()).normalize();
                Files.createDirectories(f.getParent());
                Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }

    static String quote(String path) {
        return "\"" + path.replace("\\", "\\\\") + "\"";
    }
}
