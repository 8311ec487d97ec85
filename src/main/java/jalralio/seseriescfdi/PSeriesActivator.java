/*
 * This is an OSGi bundle activator. On start it passes the bundle context and the PSeriesCFDI
 * class to LazyElement.registerServiceAndInit, and stop does nothing.
 */
package jalralio.seseriescfdi;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

import jalralio.selemento.LazyElement;

public class PSeriesActivator implements BundleActivator {

    public void start(BundleContext context) throws Exception {
        LazyElement.registerServiceAndInit(context, PSeriesCFDI.class);
    }

    public void stop(BundleContext context) throws Exception {
    }
}
