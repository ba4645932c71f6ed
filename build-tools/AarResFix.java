/*
 * Rewrites the resource XML under each subfolder's res directory in place, in two passes. The
 * first pass covers values* folders only: it gathers every macro into one map, strips the
 * definitions and rewrites ids, android: attrs and percentage dimens. The second pass re-reads
 * every XML file, including the first pass's output, expands @macro references and adds + to "@id/
 * in layout* folders. Gathering all macros first lets any file use a macro defined in any values
 * file.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * java AarResFix.java DIR : rewrites DIR/[*]/res of exploded AARs so that Debian's aapt (aapt1) accepts them.
 * <id name=x/> -> <item type="id">; format= dropped on android: attrs; <macro> inlined and removed;
 * <dimen>N%</dimen> -> fraction item; "@id/x" -> "@+id/x" in layouts.
 */
public class AarResFix {
    /**
     * The leading \s* also removes the whitespace before a definition, and the lazy body stops at
     * the first </macro>.
     */
    static final Pattern MACRO = Pattern.compile("\\s*<macro name=\"([^\"]+)\">(.*?)</macro>", Pattern.DOTALL);
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");

    public static void main(String[] args) throws IOException {
        try (DirectoryStream<Path> aars = Files.newDirectoryStream(Path.of(args[0]))) {
            for (Path aar : aars) {
                Path res = aar.resolve("res");
                // Entries without a res directory, such as plain files, are skipped.
                if (Files.isDirectory(res)) fix(res);
            }
        }
    }

    static void fix(Path res) throws IOException {
        List<Path> files = new ArrayList<>();
        try (var s = Files.walk(res)) {
            s.filter(p -> p.toString().endsWith(".xml")).forEach(files::add);
        }
        Map<String, String> macros = new HashMap<>();
        for (Path f : files) {
            if (!f.getParent().getFileName().toString().startsWith("values")) continue;
            String t = read(f);
            // A name defined twice keeps the body found last.
            Matcher m = MACRO.matcher(t);
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
            String u = MACRO.matcher(t).replaceAll("");
            u = u.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            u = u.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
            u = u.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
            u = u.replaceAll("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"", "<attr name=\"$1\"");
            // Example: <dimen name="w">-12.5%p</dimen> becomes a fraction item with body -12.5%p;
            // a body of 16dp does not match and stays a dimen.
            u = u.replaceAll("<dimen name=\"([^\"]+)\">(-?[0-9.]+%p?)</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
            write(f, t, u);
        }
        for (Path f : files) {
            String t = read(f);
            String u = t;
            if (!macros.isEmpty()) {
                // quoteReplacement keeps any $ or \ in a macro body literal. An unknown name
                // throws and stops the run, and files already written stay written.
                Matcher m = MACRO_REF.matcher(u);
                StringBuilder sb = new StringBuilder();
                while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(resolve(macros, m.group(1), 0)));
                m.appendTail(sb);
                u = sb.toString();
            }
            // This matches only right after a quote, so only attribute values that start with @id/
            // change; layout-land and other layout* folders count too.
            if (f.getParent().getFileName().toString().startsWith("layout")) u = u.replace("\"@id/", "\"@+id/");
            write(f, t, u);
        }
    }

    static String resolve(Map<String, String> macros, String name, int depth) {
        String v = macros.get(name);
        if (v == null) throw new IllegalStateException("unknown macro " + name);
        Matcher m = MACRO_REF.matcher(v);
        // A body that is exactly one reference is followed: a="@macro/b" and b="@dimen/x" give
        // @dimen/x at depth 1. A body with other text around a reference is returned unexpanded,
        // and after ten hops the body is returned as it stands.
        return depth < 10 && m.matches() ? resolve(macros, m.group(1), depth + 1) : v;
    }

    static String read(Path f) throws IOException {
        return Files.readString(f, StandardCharsets.UTF_8);
    }

    static void write(Path f, String before, String after) throws IOException {
        // Unchanged files are not rewritten, so their modification times stay.
        if (!after.equals(before)) Files.writeString(f, after, StandardCharsets.UTF_8);
    }
}
