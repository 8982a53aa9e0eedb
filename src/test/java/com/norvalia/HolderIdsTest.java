/*
 * Scans source files for uses of each id-holder class written as Holder.NAME and uses reflection
 * to check that the named static field holds the same int as the field of the same name in the
 * matching generated R nested class. Every mismatch and every missing field is collected into one
 * list, so a single run reports all bad constants at once. The final assertion compares that list
 * with an empty one.
 */
package com.norvalia;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import org.junit.Test;

/** Every constant that the code reads from an id holder equals the generated R value of the same name. */
public class HolderIdsTest {
    @Test
    public void holderConstantsMatchR() throws Exception {
        List<String> wrong = new ArrayList<>();
        // Each call pairs a holder class with the R nested class its values must match, and scans
        // every .java file under the given folder.
        check(wrong, AppResources.class, com.brasavel.R.string.class, "src/main/java/com");
        check(wrong, DrawableIds.class, com.brasavel.R.drawable.class, "src/main/java/com");
        check(wrong, com.ecommerce.modulelib.ResourceIds.class, com.brasavel.R.drawable.class, "src/main/java/com");
        check(wrong, com.ecommerce.modulelib.StringRes.class, com.brasavel.R.string.class, "src/main/java/com");
        check(wrong, com.ecommerce.modulelib.ViewIds.class, com.brasavel.R.id.class, "src/main/java/com");
        check(wrong, com.ecommerce.modulelib.MenuIds.class, com.brasavel.R.menu.class, "src/main/java/com");
        check(wrong, app.splash.ResourceIds.class, com.brasavel.R.id.class, "src/main/java/app");
        // Comparing with an empty list makes a failure print every wrong name. A name used in
        // several places is added once for each use.
        assertEquals(new ArrayList<String>(), wrong);
    }

    private static void check(List<String> wrong, Class<?> holder, Class<?> r, String dir) throws IOException, IllegalAccessException {
        // The \b stops a longer class name that ends in the holder's name from matching. Any
        // identifier after the dot is taken as a field name.
        Pattern use = Pattern.compile("\\b" + holder.getSimpleName() + "\\.(\\w+)");
        try (Stream<Path> files = Files.walk(Paths.get(dir))) {
            for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".java"))::iterator) {
                // The holder's own source file is skipped.
                if (f.getFileName().toString().equals(holder.getSimpleName() + ".java")) continue;
                Matcher m = use.matcher(new String(Files.readAllBytes(f)));
                while (m.find()) {
                    String name = m.group(1);
                    try {
                        // getInt(null) reads a static int field. A differing value records the
                        // holder's full class name plus the field name.
                        if (holder.getField(name).getInt(null) != r.getField(name).getInt(null)) wrong.add(holder.getName() + "." + name);
                    } catch (NoSuchFieldException e) {
                        // getField finds only public fields, so "(missing)" marks a name that is
                        // absent or not public in either the holder or R.
                        wrong.add(holder.getName() + "." + name + " (missing)");
                    }
                }
            }
        }
    }
}
