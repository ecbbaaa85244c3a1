// Stand-in for the Android Gradle plugin's ViewBinding generator (androidx.databinding compiler),
// which cannot be had here. Run in generate-sources as
//   java stubs/viewbinding/BindingGenerator.java <res/layout dir> <src/main/java dir> <output dir>
// For every layout whose binding class is not already under src/main/java, it writes
// com.example.millennium_rider.databinding.<CamelName>Binding with the API of the real generated
// classes: getRoot(), one public final field per @+id/ view, inflate(...) and bind(View).
// The written code compiles at Java release 8.

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class BindingGenerator {
    static final String PKG = "com.example.millennium_rider";

    public static void main(String[] args) throws Exception {
        // Only this one layout folder is read, whereas the plugin also merges configuration
        // folders such as layout-land and marks views missing from some of them @Nullable.
        File layoutDir = new File(args[0]);
        File srcBindings = new File(args[1], PKG.replace('.', '/') + "/databinding");
        File outDir = new File(args[2], PKG.replace('.', '/') + "/databinding");
        outDir.mkdirs();
        File[] layouts = layoutDir.listFiles((d, n) -> n.endsWith(".xml"));
        if (layouts == null) {
            throw new IllegalArgumentException("No layout directory: " + layoutDir);
        }
        Arrays.sort(layouts);
        for (File layout : layouts) {
            String layoutName = layout.getName().substring(0, layout.getName().length() - 4);
            String cls = camel(layoutName, true) + "Binding";
            if (new File(srcBindings, cls + ".java").exists()) {
                continue;
            }
            // A root tagged tools:viewBindingIgnore="true" still gets a class here, while the
            // plugin writes none for it.
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(layout).getDocumentElement();
            String code = generate(layoutName, cls, root);
            Files.write(new File(outDir, cls + ".java").toPath(), code.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** snake_case -> camelCase (ids already camel stay as they are). */
    static String camel(String name, boolean upperFirst) {
        StringBuilder sb = new StringBuilder();
        boolean up = upperFirst;
        for (char c : name.toCharArray()) {
            if (c == '_') {
                up = true;
            } else {
                sb.append(up ? Character.toUpperCase(c) : c);
                up = false;
            }
        }
        return sb.toString();
    }

    /** The Java class a layout tag inflates to. */
    static String type(String tag) {
        if (tag.contains(".")) {
            return tag;
        }
        if (tag.equals("View") || tag.equals("ViewStub") || tag.equals("SurfaceView") || tag.equals("TextureView")) {
            return "android.view." + tag;
        }
        return tag.equals("WebView") ? "android.webkit.WebView" : "android.widget." + tag;
    }

    static String idOf(Element e) {
        String id = e.getAttribute("android:id");
        return id.startsWith("@+id/") ? id.substring(5) : null;
    }

    static void collect(Element e, Map<String, Element> ids) {
        String id = idOf(e);
        if (id != null && !ids.containsKey(id)) {
            ids.put(id, e);
        }
        NodeList children = e.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            if (children.item(i).getNodeType() == Node.ELEMENT_NODE) {
                collect((Element) children.item(i), ids);
            }
        }
    }

    static String generate(String layoutName, String cls, Element root) {
        Map<String, Element> ids = new LinkedHashMap<>();
        collect(root, ids);
        String rootType = type(root.getTagName());
        String rootId = idOf(root);
        List<String> fields = new ArrayList<>();
        StringBuilder decl = new StringBuilder();
        StringBuilder params = new StringBuilder("@NonNull " + rootType + " rootView");
        StringBuilder assign = new StringBuilder("        this.rootView = rootView;\n");
        StringBuilder lookups = new StringBuilder();
        for (Map.Entry<String, Element> en : ids.entrySet()) {
            String field = camel(en.getKey(), false);
            // An include tag goes through type() like any view, whereas the plugin types an
            // included layout that has an id as that layout's own binding class.
            String t = type(en.getValue().getTagName());
            fields.add(field);
            decl.append("    @NonNull\n    public final ").append(t).append(' ').append(field).append(";\n");
            params.append(", @NonNull ").append(t).append(' ').append(field);
            assign.append("        this.").append(field).append(" = ").append(field).append(";\n");
            if (en.getKey().equals(rootId)) {
                lookups.append("        ").append(t).append(' ').append(field).append(" = (").append(t)
                        .append(") rootView;\n");
            } else {
                // The exception names the camelCase field, where bindings from the plugin name the
                // id's full resource name, taken from getResourceName.
                lookups.append("        ").append(t).append(' ').append(field).append(" = rootView.findViewById(R.id.")
                        .append(en.getKey()).append(");\n        if (").append(field).append(" == null) {\n")
                        .append("            throw new NullPointerException(\"Missing required view with ID: ")
                        .append(field).append("\");\n        }\n");
            }
        }
        StringBuilder args = new StringBuilder("(" + rootType + ") rootView");
        for (String f : fields) {
            args.append(", ").append(f);
        }
        return "// Generated by stubs/viewbinding/BindingGenerator.java from res/layout/" + layoutName + ".xml\n"
                + "package " + PKG + ".databinding;\n\n"
                + "import android.view.LayoutInflater;\nimport android.view.View;\nimport android.view.ViewGroup;\n"
                + "import androidx.annotation.NonNull;\nimport androidx.annotation.Nullable;\n"
                + "import androidx.viewbinding.ViewBinding;\nimport " + PKG + ".R;\n\n"
                + "public final class " + cls + " implements ViewBinding {\n"
                + "    @NonNull\n    private final " + rootType + " rootView;\n" + decl + "\n"
                + "    private " + cls + "(" + params + ") {\n" + assign + "    }\n\n"
                + "    @Override\n    @NonNull\n    public " + rootType + " getRoot() {\n        return rootView;\n    }\n\n"
                + "    @NonNull\n    public static " + cls + " inflate(@NonNull LayoutInflater inflater) {\n"
                + "        return inflate(inflater, null, false);\n    }\n\n"
                + "    @NonNull\n    public static " + cls + " inflate(@NonNull LayoutInflater inflater, "
                + "@Nullable ViewGroup parent, boolean attachToParent) {\n"
                + "        View root = inflater.inflate(R.layout." + layoutName + ", parent, false);\n"
                + "        if (attachToParent) {\n            parent.addView(root);\n        }\n"
                + "        return bind(root);\n    }\n\n"
                + "    @NonNull\n    public static " + cls + " bind(@NonNull View rootView) {\n" + lookups
                + "        return new " + cls + "(" + args + ");\n    }\n}\n";
    }
}
