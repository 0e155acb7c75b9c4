// Build tool run by aar.sh: rewrites an old support-library jar to AndroidX, as Android's
// Jetifier does, with ASM and Jetifier's own type map (default.generated.config).
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

public class Jetify {
    public static void main(String[] args) throws Exception {
        // The map's keys and values are slash-separated internal names, as read from the config
        // file in args[0].
        Map<String, String> types = readTypes(Path.of(args[0]));
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                String mapped = types.get(name);
                int inner = name.indexOf('$');
                // For a nested class that has no entry of its own, the outer part up to the first
                // '$' is mapped and the rest is kept. For example, a/B$C becomes x/B$C when a/B
                // maps to x/B.
                if (mapped == null && inner > 0 && types.containsKey(name.substring(0, inner))) {
                    mapped = types.get(name.substring(0, inner)) + name.substring(inner);
                }
                // Names with no mapping are left as they are.
                return mapped != null ? mapped : name;
            }
        };
        // args[1] is an unpacked AAR: its jars and its XML resources are rewritten in place.
        try (var files = Files.walk(Path.of(args[1]))) {
            // The cast lets a for-each loop run over the stream. Directories are also visited but
            // match neither suffix.
            for (Path file : (Iterable<Path>) files::iterator) {
                if (file.toString().endsWith(".jar")) {
                    jar(file, remapper);
                } else if (file.toString().endsWith(".xml")) {
                    xml(file, types);
                }
            }
        }
    }

    private static void jar(Path jar, Remapper remapper) throws IOException {
        // The new jar is written next to the old one and moved over it only after every entry is
        // written, so a failure leaves the original in place.
        Path out = Path.of(jar + ".tmp");
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar));
             ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(out))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                byte[] bytes = in.readAllBytes();
                if (e.getName().endsWith(".class")) {
                    // Flags 0: frames and max stack sizes are copied as read, not recomputed;
                    // renaming types does not change them.
                    ClassWriter writer = new ClassWriter(0);
                    new ClassReader(bytes).accept(new ClassRemapper(writer, remapper), 0);
                    bytes = writer.toByteArray();
                }
                // A fresh entry keeps only the name, so the other metadata of the old entry is not
                // carried over.
                zip.putNextEntry(new ZipEntry(e.getName()));
                zip.write(bytes);
            }
        }
        Files.move(out, jar, StandardCopyOption.REPLACE_EXISTING);
    }

    /** Class names in layouts become the AndroidX ones. */
    private static void xml(Path xml, Map<String, String> types) throws IOException {
        Matcher m = Pattern.compile("android\\.support\\.[\\w.]+").matcher(Files.readString(xml));
        StringBuilder text = new StringBuilder();
        while (m.find()) {
            // Dotted names are looked up in slash form, and the result is turned back to dots.
            // Names with no mapping are written back unchanged.
            String mapped = types.get(m.group().replace('.', '/'));
            m.appendReplacement(text, mapped != null ? mapped.replace('/', '.') : m.group());
        }
        m.appendTail(text);
        Files.writeString(xml, text);
    }

    private static Map<String, String> readTypes(Path config) throws IOException {
        Map<String, String> types = new HashMap<>();
        // Only pairs that map an android/ name to an androidx/ or material name are read; other
        // entries of the config are skipped.
        Matcher m = Pattern.compile("\"(android/[\\w/$]+)\"\\s*:\\s*\"(androidx/[\\w/$]+|com/google/android/material/[\\w/$]+)\"")
                .matcher(Files.readString(config));
        while (m.find()) {
            // When a key appears twice, the later pair wins.
            types.put(m.group(1), m.group(2));
        }
        return types;
    }
}
