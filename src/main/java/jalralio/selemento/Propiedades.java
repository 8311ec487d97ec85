package jalralio.selemento;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * This machine's own properties of a plug-in: the plug-in's bundled properties name the file with
 * their "codigo", kept in .jalralio under the user's home.
 */
public final class Propiedades {

    private Propiedades() {
    }

    private static File archivo(Properties properties) {
        // Without a "codigo" property the concatenation yields "null.properties", one file for
        // every such plug-in.
        return new File(new File(System.getProperty("user.home"), ".jalralio"), properties.getProperty("codigo") + ".properties");
    }

    /**
     * The bundled properties with this machine's file read over them; the bundled ones alone while
     * the file doesn't exist.
     */
    public static Properties getCodigoProperties(Properties bundled) throws IOException {
        Properties properties = new Properties();
        properties.putAll(bundled);
        File file = archivo(bundled);
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                // Loaded after the copy, so keys in this machine's file override bundled ones;
                // keys only in the bundle stay.
                properties.load(in);
            }
        }
        return properties;
    }

    public static void saveCodigoProperties(Properties properties) throws IOException {
        File file = archivo(properties);
        // Creates .jalralio on the first save; when it already exists this does nothing.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // Every key of the passed properties is written, including any that came from the
            // bundle.
            properties.store(out, null);
        }
    }
}
