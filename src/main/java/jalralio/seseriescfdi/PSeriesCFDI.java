/*
 * A Swing panel with two tabs, one listing CFDI invoice series and one listing credit-note series,
 * each read from its controller through Beans Binding. Each tab also shows the series chosen as
 * the default for this machine. The default ids come from a properties resource that goes through
 * Propiedades; abrirSerie resolves them with the controllers and stores them in static fields that
 * every instance shares. The five @Action methods do no work themselves: each builds a join point
 * and a closure and hands them to ActionAspect's around advice, and running that closure calls the
 * matching static *Body method. Both onSelected and initEntityManagerFactory reload the properties
 * and then the defaults, in that order.
 */
package jalralio.seseriescfdi;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.persistence.EntityManagerFactory;
import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.jdesktop.application.Action;

import jalralio.selemento.ActionAspect;
import jalralio.selemento.PanelElement;
import jalralio.selemento.Propiedades;
import jalralio.smodulos.controller.SerieCfdiController;
import jalralio.smodulos.controller.SerieNotaCreditoController;
import jalralio.smodulos.jpa.SerieCfdi;
import jalralio.smodulos.jpa.SerieNotaCredito;

public class PSeriesCFDI extends PanelElement
{

    //<editor-fold defaultstate="collapsed" desc="atributos">
    public static Properties pConf; //guardara el archivo de propiedades donde se encuentra el id de la serie elegida
    /**
     * Its listaSeries property supplies the rows of tSeries, and its find resolves series ids for
     * abrirSerie and the Body methods.
     */
    private SerieCfdiController serieCfdiController = new SerieCfdiController();//control para las series
    private SerieNotaCreditoController serieNotaCreditoController = new SerieNotaCreditoController();//control para las ser. de notas
    //se cargan listas cada que se visualiza el panel
    public static SerieCfdi serieCfdi;
    /**
     * Property name sent by setSerieCfdi. It must match the "serieCfdi" segment of the binding
     * expressions, or the bound fields will not refresh.
     */
    public static final String PROP_SERIECFDI = "serieCfdi";
    /**
     * Row currently selected in tSeries. The selectedElement binding keeps it in step with the
     * table in both directions. editarBody, eliminarBody and elegirBody read it as the series to
     * act on.
     */
    private SerieCfdi serieSel;
    public static final String PROP_SERIESEL = "serieSel";
    /**
     * Invoice-series dialog, created on the first add or edit from tab 0 and reused by every later
     * call.
     */
    private DSerieCfdi dSer;
    //para notas
    public static SerieNotaCredito serieNota;
    public static final String PROP_SERIENOTA = "serieNota";
    /**
     * Credit-note dialog, created on the first add or edit from tab 1 and then reused.
     */
    private DSerieNota dSerN;
    /**
     * Row selected in tSeriesNC, kept in step with the table by the selectedElement binding.
     */
    private SerieNotaCredito serieNotaSel;
    public static final String PROP_SERIENOTASEL = "serieNotaSel";
    //puntos de union para el aspecto de acciones
    private static JoinPoint.StaticPart agregarStaticPart;
    private static JoinPoint.StaticPart editarStaticPart;
    private static JoinPoint.StaticPart eliminarStaticPart;
    private static JoinPoint.StaticPart recargarStaticPart;
    private static JoinPoint.StaticPart elegirStaticPart;
    //</editor-fold>

    static
    {
        // Runs when the class loads, so every static part already exists before an action method
        // passes it to makeJP.
        initJoinPoints();
    }

    /**
     * Builds the components and bindings first, because the table tweaks below need tSeries and
     * tSeriesNC to exist. Each header is given its table's font, and the "selectNextRowCell"
     * action (bound to Enter in a JTable) is replaced with one that does nothing.
     */
    public PSeriesCFDI()
    {
        initComponents();
        //encabezados con la misma fuente de la tabla
        tSeries.getTableHeader().setFont(tSeries.getFont());
        //no bajara el foco
        tSeries.getActionMap().put("selectNextRowCell", new AbstractAction()
        {
            // Empty on purpose: replacing the table's own action keeps the current row selected
            // when the key is pressed.
            public void actionPerformed(ActionEvent e)
            {
            }
        });
        //encabezados con la misma fuente de la tabla
        tSeriesNC.getTableHeader().setFont(tSeriesNC.getFont());
        //no bajara el foco
        tSeriesNC.getActionMap().put("selectNextRowCell", new AbstractAction()
        {
            // Same empty replacement for the credit-note table, so its selection and serieNotaSel
            // stay where they are.
            public void actionPerformed(ActionEvent e)
            {
            }
        });
    }

    /**
     * Reads the bundled scfdi.properties from the classpath and hands it to
     * Propiedades.getCodigoProperties, whose result becomes the static pConf. If an IOException
     * occurs, it is logged and pConf keeps its previous value, which may still be null.
     */
    private void abrirArchivo()
        {//inicializa la propiedad del código de la serie predefinida por éste equipo
        // try-with-resources closes the stream after load, whether or not load succeeds.
        try (InputStream in = getClass().getResourceAsStream("/jalralio/seseriescfdi/resources/scfdi.properties"))
            {
            Properties pConfTemp = new Properties();
            pConfTemp.load(in);
            //se obtiene archivo de propiedades apropiado
            pConf = Propiedades.getCodigoProperties(pConfTemp);
            }
        catch (IOException ex)
            {
            Logger.getLogger(PSeriesCFDI.class.getName()).log(Level.SEVERE,
                    null, ex);
            }
        }

    /**
     * Does nothing while getEntityManagerFactory returns null. Otherwise it parses "serie" and
     * "serieNota" from pConf and loads those rows through the controllers. Integer.parseInt throws
     * NumberFormatException for a missing key or a non-numeric value, and nothing here catches it.
     */
    public void abrirSerie()
        {//abre en memoria la serie predeterminada para el equpo
        if (this.getEntityManagerFactory() != null)
            {
            // A property-change event is not sent when the old and new values are equal. Clearing
            // to null first forces two events, so bound fields refresh even if find returns an
            // object equal to the current default. For example, with "serie"=3 already loaded, the
            // fields would otherwise keep showing stale data.
            this.setSerieCfdi(null);
            this.setSerieCfdi((SerieCfdi) serieCfdiController.find(Integer.parseInt(
                    pConf.getProperty("serie"))));
            // Same reset-then-load step for the credit-note default.
            this.setSerieNota(null);
            this.setSerieNota((SerieNotaCredito) serieNotaCreditoController.find(
                    Integer.parseInt(pConf.getProperty("serieNota"))));
            }
        }

    //las acciones se ejecutan a traves del aspecto de acciones
    @Action
    public void agregar()
    {
        // The panel is both the "this" and the target of the join point. The closure's state array
        // must stay in the order {panel, join point}, because AgregarAroundClosure.run casts
        // state[0] and state[1] in that order.
        JoinPoint point = Factory.makeJP(agregarStaticPart, this, this);
        // agregarBody runs only when the around advice runs this closure. Any checks or wrapping
        // that ActionAspect applies happen before or around that point.
        ActionAspect.aspectOf().around(new AgregarAroundClosure(new Object[] {this, point}).linkClosureAndJoinPoint(69648));
    }

    @Action
    public void editar()
    {
        // Same pattern as agregar; the closure calls editarBody.
        JoinPoint point = Factory.makeJP(editarStaticPart, this, this);
        ActionAspect.aspectOf().around(new EditarAroundClosure(new Object[] {this, point}).linkClosureAndJoinPoint(69648));
    }

    @Action
    public void eliminar()
    {
        // Same pattern as agregar; the closure calls eliminarBody.
        JoinPoint point = Factory.makeJP(eliminarStaticPart, this, this);
        ActionAspect.aspectOf().around(new EliminarAroundClosure(new Object[] {this, point}).linkClosureAndJoinPoint(69648));
    }

    @Action
    public void recargar()
    {
        // Same pattern as agregar; the closure calls recargarBody, which reloads both lists and
        // both defaults.
        JoinPoint point = Factory.makeJP(recargarStaticPart, this, this);
        ActionAspect.aspectOf().around(new RecargarAroundClosure(new Object[] {this, point}).linkClosureAndJoinPoint(69648));
    }

    @Action
    public void elegir()
    {
        // Same pattern as agregar; the closure calls elegirBody.
        JoinPoint point = Factory.makeJP(elegirStaticPart, this, this);
        ActionAspect.aspectOf().around(new ElegirAroundClosure(new Object[] {this, point}).linkClosureAndJoinPoint(69648));
    }

    //<editor-fold defaultstate="collapsed" desc="geters y seters">
    public SerieNotaCreditoController getSerieNotaCreditoController()
        {
        // Exposed so the "${serieNotaCreditoController.listaSeries}" binding can reach the list.
        return serieNotaCreditoController;
        }

    public SerieCfdiController getSerieCfdiController()
        {
        // Exposed so the "${serieCfdiController.listaSeries}" binding can reach the list.
        return serieCfdiController;
        }

    public SerieCfdi getSerieSel()
    {
        return serieSel;
    }

    public void setSerieSel(SerieCfdi serieSel)
        {
        // Keeps the old value so the event carries both values; the selection binding and any
        // other listener rely on this event.
        SerieCfdi oldSerieSel = this.serieSel;
        this.serieSel = serieSel;
        firePropertyChange(PROP_SERIESEL, oldSerieSel, serieSel);
        }

    public SerieNotaCredito getSerieNotaSel()
        {
        return serieNotaSel;
        }

    public void setSerieNotaSel(SerieNotaCredito serieNotaSel)
        {
        // Keeps the old value for the PROP_SERIENOTASEL event, in the same way as setSerieSel.
        SerieNotaCredito oldSerieNotaSel = this.serieNotaSel;
        this.serieNotaSel = serieNotaSel;
        firePropertyChange(PROP_SERIENOTASEL, oldSerieNotaSel, serieNotaSel);
        }

    public SerieNotaCredito getSerieNota()
        {
        // An instance getter over a static field. It is how the "${serieNota...}" binding
        // expressions reach the shared default.
        return serieNota;
        }

    public void setSerieNota(SerieNotaCredito serieNota)
        {
        // Writes the shared static, but only this panel fires the event. Bindings on another
        // PSeriesCFDI instance are not told about the change.
        SerieNotaCredito oldSerieNota = PSeriesCFDI.serieNota;
        PSeriesCFDI.serieNota = serieNota;
        firePropertyChange(PROP_SERIENOTA, oldSerieNota, serieNota);
        }

    public SerieCfdi getSerieCfdi()
    {
        // An instance getter over the static field, used by the "${serieCfdi...}" binding
        // expressions.
        return serieCfdi;
    }

    public void setSerieCfdi(SerieCfdi serieCfdi)
        {
        // As with setSerieNota, the value is shared by all instances while the event goes only to
        // this panel's listeners.
        SerieCfdi oldSerieCfdi = PSeriesCFDI.serieCfdi;
        PSeriesCFDI.serieCfdi = serieCfdi;
        firePropertyChange(PROP_SERIECFDI, oldSerieCfdi, serieCfdi);
        }
    //</editor-fold>

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    //<editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents()
    {

	// Every binding created below is added to this group, so the single bindingGroup.bind at the
	// end activates them together.
	bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

	tpSeries = new javax.swing.JTabbedPane();
	jPanel1 = new javax.swing.JPanel();
	jLabel4 = new javax.swing.JLabel();
	tfSer = new javax.swing.JTextField();
	jScrollPane1 = new javax.swing.JScrollPane();
	tSeries = new javax.swing.JTable();
	jSeparator1 = new javax.swing.JSeparator();
	tfSerId = new javax.swing.JTextField();
	jLabel2 = new javax.swing.JLabel();
	jLabel3 = new javax.swing.JLabel();
	jLabel5 = new javax.swing.JLabel();
	tfSerIni = new javax.swing.JTextField();
	jPanel2 = new javax.swing.JPanel();
	tfSerNC = new javax.swing.JTextField();
	jScrollPane2 = new javax.swing.JScrollPane();
	tSeriesNC = new javax.swing.JTable();
	tfSerIniNC = new javax.swing.JTextField();
	jLabel6 = new javax.swing.JLabel();
	tfSerIdNC = new javax.swing.JTextField();
	jLabel7 = new javax.swing.JLabel();
	jSeparator2 = new javax.swing.JSeparator();
	jLabel8 = new javax.swing.JLabel();
	jLabel9 = new javax.swing.JLabel();

	setOpaque(false);
	setLayout(new java.awt.BorderLayout());

	// Tab order matters: the Body methods switch on the selected index, with 0 for invoices and 1
	// for credit notes.
	tpSeries.setFont(new java.awt.Font("Lucida Sans", 1, 12));

	jPanel1.setOpaque(false);

	jLabel4.setFont(new java.awt.Font("Lucida Sans", 1, 12));
	jLabel4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/jalralio/seseriescfdi/resources/cfdi16.png"))); // NOI18N
	jLabel4.setText("Serie elegida para Factura CFDI:");

	tfSer.setEditable(false);
	tfSer.setFont(new java.awt.Font("Lucida Sans", 1, 12));
	// READ_WRITE binding from serieCfdi.serie to the text. The field is not editable, so in
	// practice values flow only into it. The empty-string settings make the field show nothing
	// when serieCfdi is null or the path cannot be read.
	org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${serieCfdi.serie}"), tfSer, org.jdesktop.beansbinding.BeanProperty.create("text"));
	binding.setSourceNullValue("");
	binding.setSourceUnreadableValue("");
	bindingGroup.addBinding(binding);

	tSeries.setFont(new java.awt.Font("Lucida Sans", 1, 12));
	tSeries.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
	tSeries.getTableHeader().setReorderingAllowed(false);

	// The table rows are the elements of the controller's listaSeries, so the table is refreshed
	// by calling updateListaSeries on the controller.
	org.jdesktop.beansbinding.ELProperty eLProperty = org.jdesktop.beansbinding.ELProperty.create("${serieCfdiController.listaSeries}");
	org.jdesktop.swingbinding.JTableBinding jTableBinding = org.jdesktop.swingbinding.SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, eLProperty, tSeries);
	// Each row shows scfId, serie and folioIni, all read-only. Edits go through the dialogs
	// instead of the cells.
	org.jdesktop.swingbinding.JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${scfId}"));
	columnBinding.setColumnName("No. Serie");
	columnBinding.setColumnClass(Integer.class);
	columnBinding.setEditable(false);
	columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${serie}"));
	columnBinding.setColumnName("Serie");
	columnBinding.setColumnClass(String.class);
	columnBinding.setEditable(false);
	columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${folioIni}"));
	columnBinding.setColumnName("Folio Inicial");
	columnBinding.setColumnClass(Long.class);
	columnBinding.setEditable(false);
	bindingGroup.addBinding(jTableBinding);
	jTableBinding.bind();
	// Ties the table selection to serieSel. Clearing the selection, for example with Backspace,
	// sets serieSel to null, which the Body methods then reject with a message.
	binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${serieSel}"), tSeries, org.jdesktop.beansbinding.BeanProperty.create("selectedElement"));
	bindingGroup.addBinding(binding);

	// Forwards clicks on the invoice table to tSeriesMouseClicked.
	tSeries.addMouseListener(new java.awt.event.MouseAdapter()
	{
	    public void mouseClicked(java.awt.event.MouseEvent evt)
	    {
		tSeriesMouseClicked(evt);
	    }
	});
	// Forwards key presses on the invoice table to tSeriesKeyPressed, where Backspace clears the
	// selection.
	tSeries.addKeyListener(new java.awt.event.KeyAdapter()
	{
	    public void keyPressed(java.awt.event.KeyEvent evt)
	    {
		tSeriesKeyPressed(evt);
	    }
	});
	jScrollPane1.setViewportView(tSeries);
	// Fixes column 0 at 120 pixels. The count check avoids calling getColumn(0) on an empty column
	// model.
	if (tSeries.getColumnModel().getColumnCount() > 0) {
	    tSeries.getColumnModel().getColumn(0).setMinWidth(120);
	    tSeries.getColumnModel().getColumn(0).setPreferredWidth(120);
	    tSeries.getColumnModel().getColumn(0).setMaxWidth(120);
	}

	tfSerId.setEditable(false);
	tfSerId.setFont(new java.awt.Font("Lucida Sans", 1, 12));
	// Shows the default series id, with null or unreadable values shown as an empty string.
	binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${serieCfdi.scfId}"), tfSerId, org.jdesktop.beansbinding.BeanProperty.create("text"));
	binding.setSourceNullValue("");
	binding.setSourceUnreadableValue("");
	bindingGroup.addBinding(binding);

	jLabel2.setFont(new java.awt.Font("Lucida Sans", 1, 12));
	jLabel2.setText("No. Serie");

	jLabel3.setFont(new java.awt.Font("Lucida Sans", 1, 12));
	jLabel3.setText("Serie");

	jLabel5.setFont(new java.awt.Font("Lucida Sans", 1, 12));
	jLabel5.setText("Folio Inicial");

	tfSerIni.setEditable(false);
	tfSerIni.setFont(new java.awt.Font("Lucida Sans", 1, 12));
	// Shows the folio of the default series, with the same empty-string handling.
	binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${serieCfdi.folioIni}"), tfSerIni, org.jdesktop.beansbinding.BeanProperty.create("text"));
	binding.setSourceNullValue("");
	binding.setSourceUnreadableValue("");
	bindingGroup.addBinding(binding);

	// The table and separator stretch to fill the width, with 692 as the preferred size. Below
	// them, a row holds the icon label and the three read-only fields: id at 74 pixels, series at
	// 161 and folio at 90.
	javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
	jPanel1.setLayout(jPanel1Layout);
	jPanel1Layout.setHorizontalGroup(
	    jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
	    .addGroup(jPanel1Layout.createSequentialGroup()
		.addContainerGap()
		.addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
		    .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 692, Short.MAX_VALUE)
		    .addComponent(jSeparator1, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 692, Short.MAX_VALUE)
		    .addGroup(jPanel1Layout.createSequentialGroup()
			.addComponent(jLabel4)
			.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
			    .addComponent(jLabel2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			    .addComponent(tfSerId, javax.swing.GroupLayout.DEFAULT_SIZE, 74, Short.MAX_VALUE))
			.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			    .addComponent(tfSer, javax.swing.GroupLayout.PREFERRED_SIZE, 161, javax.swing.GroupLayout.PREFERRED_SIZE)
			    .addComponent(jLabel3))
			.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			    .addComponent(jLabel5)
			    .addComponent(tfSerIni, javax.swing.GroupLayout.PREFERRED_SIZE, 90, javax.swing.GroupLayout.PREFERRED_SIZE))
			.addGap(0, 0, Short.MAX_VALUE)))
		.addContainerGap())
	);
	// Vertically, the table takes the spare height (preferred 355), then come the separator, the
	// captions row and the fields row, the last two aligned on their baselines.
	jPanel1Layout.setVerticalGroup(
	    jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
	    .addGroup(jPanel1Layout.createSequentialGroup()
		.addContainerGap()
		.addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 355, Short.MAX_VALUE)
		.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
		.addComponent(jSeparator1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
		.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
		.addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
		    .addComponent(jLabel2)
		    .addComponent(jLabel3)
		    .addComponent(jLabel5))
		.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
		.addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
		    .addComponent(jLabel4)
		    .addComponent(tfSerId, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
		    .addComponent(tfSer, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
		    .addComponent(tfSerIni, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
		.addContainerGap())
	);

	// Added first, so it becomes index 0 in tpSeries.
	tpSeries.addTab("Factura CFDI", jPanel1);

	jPanel2.setOpaque(false);

	tfSerNC.setEditable(false);
	tfSerNC.setFont(new java.awt.Font("Lucida Sans", 1, 12));
	// The credit-note tab repeats the invoice tab's bindings but reads from serieNota and
	// serieNotaCreditoController.
	binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${serieNota.serie}"), tfSerNC, org.jdesktop.beansbinding.BeanProperty.create("text"));
	binding.setSourceNullValue("");
	binding.setSourceUnreadableValue("");
	bindingGroup.addBinding(binding);

	tSeriesNC.setFont(new java.awt.Font("Lucida Sans", 1, 12));
	tSeriesNC.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
	tSeriesNC.getTableHeader().setReorderingAllowed(false);

	// Rows come from the credit-note controller's listaSeries. The columns read sncId, serie and
	// folioIni.
	eLProperty = org.jdesktop.beansbinding.ELProperty.create("${serieNotaCreditoController.listaSeries}");
	jTableBinding = org.jdesktop.swingbinding.SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, eLProperty, tSeriesNC);
	columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${sncId}"));
	columnBinding.setColumnName("No. Serie");
	columnBinding.setColumnClass(Integer.class);
	columnBinding.setEditable(false);
	columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${serie}"));
	columnBinding.setColumnName("Serie");
	columnBinding.setColumnClass(String.class);
	columnBinding.setEditable(false);
	columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${folioIni}"));
	columnBinding.setColumnName("Folio Inicial");
	columnBinding.setColumnClass(Long.class);
	columnBinding.setEditable(false);
	bindingGroup.addBinding(jTableBinding);
	jTableBinding.bind();
	// Ties the tSeriesNC selection to serieNotaSel in both directions.
	binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${serieNotaSel}"), tSeriesNC, org.jdesktop.beansbinding.BeanProperty.create("selectedElement"));
	bindingGroup.addBinding(binding);

	// Forwards clicks on the credit-note table to tSeriesNCMouseClicked.
	tSeriesNC.addMouseListener(new java.awt.event.MouseAdapter()
	{
	    public void mouseClicked(java.awt.event.MouseEvent evt)
	    {
		tSeriesNCMouseClicked(evt);
	    }
	});
	// Forwards key presses on the credit-note table to tSeriesNCKeyPressed.
	tSeriesNC.addKeyListener(new java.awt.event.KeyAdapter()
	{
	    public void keyPressed(java.awt.event.KeyEvent evt)
	    {
		tSeriesNCKeyPressed(evt);
	    }
	});
	jScrollPane2.setViewportView(tSeriesNC);
	// Fixes column 0 at 120 pixels, guarded against an empty column model.
	if (tSeriesNC.getColumnModel().getColumnCount() > 0) {
	    tSeriesNC.getColumnModel().getColumn(0).setMinWidth(120);
	    tSeriesNC.getColumnModel().getColumn(0).setPreferredWidth(120);
	    tSeriesNC.getColumnModel().getColumn(0).setMaxWidth(120);
	}

	tfSerIniNC.setEditable(false);
	tfSerIniNC.setFont(new java.awt.Font("Lucida Sans", 1, 12));
	// Shows the folio of the default credit-note series, or an empty string when serieNota is
	// null.
	binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${serieNota.folioIni}"), tfSerIniNC, org.jdesktop.beansbinding.BeanProperty.create("text"));
	binding.setSourceNullValue("");
	binding.setSourceUnreadableValue("");
	bindingGroup.addBinding(binding);

	jLabel6.setFont(new java.awt.Font("Lucida Sans", 1, 12));
	jLabel6.setText("Folio Inicial");

	tfSerIdNC.setEditable(false);
	tfSerIdNC.setFont(new java.awt.Font("Lucida Sans", 1, 12));
	// Shows the id of the default credit-note series, or an empty string when serieNota is null.
	binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${serieNota.sncId}"), tfSerIdNC, org.jdesktop.beansbinding.BeanProperty.create("text"));
	binding.setSourceNullValue("");
	binding.setSourceUnreadableValue("");
	bindingGroup.addBinding(binding);

	jLabel7.setFont(new java.awt.Font("Lucida Sans", 1, 12));
	jLabel7.setIcon(new javax.swing.ImageIcon(getClass().getResource("/jalralio/seseriescfdi/resources/cfdi16.png"))); // NOI18N
	jLabel7.setText("Serie Nota de Crédito CFDI:");

	jLabel8.setFont(new java.awt.Font("Lucida Sans", 1, 12));
	jLabel8.setText("Serie");

	jLabel9.setFont(new java.awt.Font("Lucida Sans", 1, 12));
	jLabel9.setText("No. Serie");

	// Same layout as the invoice tab, with the credit-note components.
	javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
	jPanel2.setLayout(jPanel2Layout);
	jPanel2Layout.setHorizontalGroup(
	    jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
	    .addGroup(jPanel2Layout.createSequentialGroup()
		.addContainerGap()
		.addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
		    .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 692, Short.MAX_VALUE)
		    .addComponent(jSeparator2, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 692, Short.MAX_VALUE)
		    .addGroup(jPanel2Layout.createSequentialGroup()
			.addComponent(jLabel7)
			.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
			    .addComponent(jLabel9, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			    .addComponent(tfSerIdNC, javax.swing.GroupLayout.DEFAULT_SIZE, 74, Short.MAX_VALUE))
			.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			    .addComponent(tfSerNC, javax.swing.GroupLayout.PREFERRED_SIZE, 161, javax.swing.GroupLayout.PREFERRED_SIZE)
			    .addComponent(jLabel8))
			.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			    .addComponent(jLabel6)
			    .addComponent(tfSerIniNC, javax.swing.GroupLayout.PREFERRED_SIZE, 90, javax.swing.GroupLayout.PREFERRED_SIZE))
			.addGap(0, 0, Short.MAX_VALUE)))
		.addContainerGap())
	);
	jPanel2Layout.setVerticalGroup(
	    jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
	    .addGroup(jPanel2Layout.createSequentialGroup()
		.addContainerGap()
		.addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 355, Short.MAX_VALUE)
		.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
		.addComponent(jSeparator2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
		.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
		.addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
		    .addComponent(jLabel9)
		    .addComponent(jLabel8)
		    .addComponent(jLabel6))
		.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
		.addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
		    .addComponent(jLabel7)
		    .addComponent(tfSerIdNC, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
		    .addComponent(tfSerNC, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
		    .addComponent(tfSerIniNC, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
		.addContainerGap())
	);

	// Added second, so it becomes index 1, the case the Body methods use for credit notes.
	tpSeries.addTab("Nota de Crédito CFDI", jPanel2);

	add(tpSeries, java.awt.BorderLayout.CENTER);

	// Activates all the bindings in the group. From here on, the fields reflect the current static
	// defaults.
	bindingGroup.bind();
    }// </editor-fold>//GEN-END:initComponents

private void tSeriesMouseClicked(java.awt.event.MouseEvent evt)//GEN-FIRST:event_tSeriesMouseClicked
    {//GEN-HEADEREND:event_tSeriesMouseClicked
    //doble click
    if (evt.getClickCount() == 2)
        {
        if (tSeries.getSelectedRow() != -1)
            {
            }
        }
}//GEN-LAST:event_tSeriesMouseClicked

/**
 * Backspace is never Enter, so the outer test is always true for it. For example, pressing
 * Backspace with row 2 selected clears the selection, and the binding then sets serieSel to null.
 */
private void tSeriesKeyPressed(java.awt.event.KeyEvent evt)//GEN-FIRST:event_tSeriesKeyPressed
    {//GEN-HEADEREND:event_tSeriesKeyPressed
    if (!(KeyEvent.VK_ENTER == evt.getKeyCode() &&
            tSeries.getSelectedRow() != -1))
        {
        if (KeyEvent.VK_BACK_SPACE == evt.getKeyCode())
            {
            //borra la seleccion
            tSeries.clearSelection();
            }
        }
}//GEN-LAST:event_tSeriesKeyPressed

private void tSeriesNCMouseClicked(java.awt.event.MouseEvent evt)//GEN-FIRST:event_tSeriesNCMouseClicked
    {//GEN-HEADEREND:event_tSeriesNCMouseClicked
}//GEN-LAST:event_tSeriesNCMouseClicked

private void tSeriesNCKeyPressed(java.awt.event.KeyEvent evt)//GEN-FIRST:event_tSeriesNCKeyPressed
    {//GEN-HEADEREND:event_tSeriesNCKeyPressed
    // Clears the credit-note selection, so the binding sets serieNotaSel to null.
    if (KeyEvent.VK_BACK_SPACE == evt.getKeyCode())
        {
        //borra la seleccion
        tSeriesNC.clearSelection();
        }
}//GEN-LAST:event_tSeriesNCKeyPressed

    public void recuperarFocus()
        {
        }
    //Este método se lanza cuando el panel se visualiza

    public void onSelected()
        {
        //se actualizan las listas de series
        serieCfdiController.updateListaSeries();
        serieNotaCreditoController.updateListaSeries();
        //carga el archivo de propiedades
        abrirArchivo();
        //abre en memoria la serie predefinida
        abrirSerie();
        }
    //emf ya se eencuentra inicializada

    public void initEntityManagerFactory(EntityManagerFactory emf)
        {
        serieCfdiController.setEntityManagerFactory(emf);
        serieNotaCreditoController.setEntityManagerFactory(emf);
        //carga el archivo de propiedades
        abrirArchivo();
        //abre en memoria la serie predefinida
        abrirSerie();
        }

    /**
     * Picks the dialog by tab. Index 0 opens the invoice dialog and 1 the credit-note dialog; any
     * other index, such as -1 when no tab is selected, does nothing. Each dialog is built once,
     * with the main frame, the panel, the factory and the matching controller, and is reused after
     * that.
     */
    static final void agregarBody(PSeriesCFDI panel, JoinPoint point)
        {
        switch (panel.tpSeries.getSelectedIndex())
            {
            case 0:
                if (panel.dSer == null)
                    {
                    panel.dSer = new DSerieCfdi(panel.getMainFrame(), true, panel,
                            panel.getEntityManagerFactory(), panel.serieCfdiController);
                    }
                panel.dSer.agregar();
                break;
            case 1:
                if (panel.dSerN == null)
                    {
                    panel.dSerN = new DSerieNota(panel.getMainFrame(), true, panel,
                            panel.getEntityManagerFactory(), panel.serieNotaCreditoController);
                    }
                panel.dSerN.agregar();
                break;
            default:
                break;
            }
        }

    /**
     * Editing needs a selected row, and the series must have no documents. The series is fetched
     * again by id so its document list reflects the database rather than the row held by the
     * table.
     */
    static final void editarBody(PSeriesCFDI panel, JoinPoint point)
        {
        switch (panel.tpSeries.getSelectedIndex())
            {
            case 0:
                {
                if (panel.serieSel == null)
                    {
                    JOptionPane.showMessageDialog(panel.getMainFrame(),
                            "Debes seleccionar una serie de la lista para editarla.", "Mensaje",
                            JOptionPane.INFORMATION_MESSAGE);
                    return;
                    }
                // Looks up the selected row's id through the controller, so the check below uses
                // the series as the database currently has it.
                SerieCfdi ss = (SerieCfdi) panel.serieCfdiController.find(panel.serieSel.getScfId());
                //solo se editan series sin facturas
                if (ss.getFacturacfdiList() != null && ss.getFacturacfdiList().isEmpty())
                    {
                    if (panel.dSer == null)
                        {
                        panel.dSer = new DSerieCfdi(panel.getMainFrame(), true, panel,
                                panel.getEntityManagerFactory(), panel.serieCfdiController);
                        }
                    // Passes the re-fetched series, not serieSel, to the dialog.
                    panel.dSer.editar(ss);
                    break;
                    }
                JOptionPane.showMessageDialog(panel.getMainFrame(),
                        "No puedes editar una serie que ya se utilizó.", "Mensaje",
                        JOptionPane.INFORMATION_MESSAGE);
                return;
                }
            case 1:
                {
                if (panel.serieNotaSel == null)
                    {
                    JOptionPane.showMessageDialog(panel.getMainFrame(),
                            "Debes seleccionar una serie de la lista para editarla.", "Mensaje",
                            JOptionPane.INFORMATION_MESSAGE);
                    return;
                    }
                // Same re-fetch for credit notes, by sncId.
                SerieNotaCredito snc = (SerieNotaCredito) panel.serieNotaCreditoController.find(panel.serieNotaSel.getSncId());
                //solo se editan series sin notas de credito
                if (snc.getNotaCreditoList() != null && snc.getNotaCreditoList().isEmpty())
                    {
                    if (panel.dSerN == null)
                        {
                        panel.dSerN = new DSerieNota(panel.getMainFrame(), true, panel,
                                panel.getEntityManagerFactory(), panel.serieNotaCreditoController);
                        }
                    panel.dSerN.editar(snc);
                    break;
                    }
                JOptionPane.showMessageDialog(panel.getMainFrame(),
                        "No puedes editar una serie que ya se utilizó.", "Mensaje",
                        JOptionPane.INFORMATION_MESSAGE);
                return;
                }
            default:
                break;
            }
        }

    /**
     * Deletes the selected series of the current tab after several checks: a row must be selected,
     * its id must not be 1, it must have no documents, and the user must confirm. If the deleted
     * series was the default, the default falls back to series 1 and that choice is saved.
     */
    static final void eliminarBody(PSeriesCFDI panel, JoinPoint point)
        {
        switch (panel.tpSeries.getSelectedIndex())
            {
            case 0:
                {
                if (panel.serieSel == null)
                    {
                    JOptionPane.showMessageDialog(panel.getMainFrame(),
                            "Debes seleccionar una serie de la lista para eliminarla.", "Mensaje",
                            JOptionPane.INFORMATION_MESSAGE);
                    return;
                    }
                // Id 1 can never be deleted here. It is the fallback that the reset steps below
                // reload with find(1).
                if (panel.serieSel.getScfId().intValue() == 1)
                    {
                    JOptionPane.showMessageDialog(panel.getMainFrame(),
                            "La serie 1 no puede ser eliminada ya que es serie sistema.", "Mensaje",
                            JOptionPane.INFORMATION_MESSAGE);
                    return;
                    }
                SerieCfdi ss = (SerieCfdi) panel.serieCfdiController.find(panel.serieSel.getScfId());
                // The same empty-list rule as editing: a null or non-empty invoice list skips
                // deletion and shows a message.
                if (ss.getFacturacfdiList() != null && ss.getFacturacfdiList().isEmpty())
                    {
                    if (JOptionPane.showConfirmDialog(panel.getMainFrame(),
                            "Estás seguro de eliminar la serie seleccionada?", "Mensaje",
                            JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
                        {
                        try
                            {
                            // The id is captured before removal, so the comparison below does not
                            // depend on serieSel after the entity is removed and the list
                            // reloaded.
                            Integer id = panel.serieSel.getScfId();
                            panel.serieCfdiController.removeDetached(panel.serieSel);
                            panel.serieCfdiController.updateListaSeries();
                            //si se elimino la serie predeterminada se vuelve a la serie 1
                            if (serieCfdi == null || serieCfdi.getScfId().equals(id))
                                {
                                // Reset to null first, so the event fires even if find(1) equals
                                // the current value.
                                panel.setSerieCfdi(null);
                                panel.setSerieCfdi((SerieCfdi) panel.serieCfdiController.find(1));
                                pConf.setProperty("serie", "1");
                                Propiedades.saveCodigoProperties(pConf);
                                }
                            }
                        catch (Exception ex)
                            {
                            Logger.getLogger(PSeriesCFDI.class.getName()).log(Level.SEVERE, null, ex);
                            JOptionPane.showMessageDialog(panel.getMainFrame(),
                                    "La serie seleccionada no puede ser eliminada debido a que ha sido utilizada en una o varias Facturas CFDI",
                                    "Mensaje", JOptionPane.ERROR_MESSAGE);
                            }
                        }
                    break;
                    }
                JOptionPane.showMessageDialog(panel.getMainFrame(),
                        "No puedes editar una serie que ya se utilizó.", "Mensaje",
                        JOptionPane.INFORMATION_MESSAGE);
                return;
                }
            case 1:
                {
                if (panel.serieNotaSel == null)
                    {
                    JOptionPane.showMessageDialog(panel.getMainFrame(),
                            "Debes seleccionar una serie de la lista para eliminarla.", "Mensaje",
                            JOptionPane.INFORMATION_MESSAGE);
                    return;
                    }
                // Credit-note series 1 is protected in the same way.
                if (panel.serieNotaSel.getSncId().intValue() == 1)
                    {
                    JOptionPane.showMessageDialog(panel.getMainFrame(),
                            "La serie 1 no puede ser eliminada ya que es serie sistema.", "Mensaje",
                            JOptionPane.INFORMATION_MESSAGE);
                    return;
                    }
                SerieNotaCredito snc = (SerieNotaCredito) panel.serieNotaCreditoController.find(panel.serieNotaSel.getSncId());
                // Deletes only when the credit-note list exists and is empty.
                if (snc.getNotaCreditoList() != null && snc.getNotaCreditoList().isEmpty())
                    {
                    if (JOptionPane.showConfirmDialog(panel.getMainFrame(),
                            "Estás seguro de eliminar la serie seleccionada?", "Mensaje",
                            JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
                        {
                        try
                            {
                            Integer id = panel.serieNotaSel.getSncId();
                            // This branch does not call updateListaSeries, so the credit-note
                            // table changes only when that list is refreshed by some other call,
                            // such as onSelected or recargar.
                            panel.serieNotaCreditoController.removeDetached(panel.serieNotaSel);
                            //si se elimino la serie predeterminada se vuelve a la serie 1
                            if (serieNota == null || serieNota.getSncId().equals(id))
                                {
                                panel.setSerieNota(null);
                                panel.setSerieNota((SerieNotaCredito) panel.serieNotaCreditoController.find(1));
                                pConf.setProperty("serieNota", "1");
                                Propiedades.saveCodigoProperties(pConf);
                                }
                            }
                        catch (Exception ex)
                            {
                            Logger.getLogger(PSeriesCFDI.class.getName()).log(Level.SEVERE, null, ex);
                            JOptionPane.showMessageDialog(panel.getMainFrame(),
                                    "La serie seleccionada no puede ser eliminada debido a que ha sido utilizada en una o varias Facturas CFDI",
                                    "Mensaje", JOptionPane.ERROR_MESSAGE);
                            }
                        }
                    break;
                    }
                JOptionPane.showMessageDialog(panel.getMainFrame(),
                        "No puedes editar una serie que ya se utilizó.", "Mensaje",
                        JOptionPane.INFORMATION_MESSAGE);
                return;
                }
            default:
                break;
            }
        }

    /**
     * Refreshes both lists, then reloads the properties and the defaults in the same order as
     * onSelected.
     */
    static final void recargarBody(PSeriesCFDI panel, JoinPoint point)
        {
        panel.serieCfdiController.updateListaSeries();
        panel.serieNotaCreditoController.updateListaSeries();
        panel.abrirArchivo();
        panel.abrirSerie();
        }

    /**
     * Makes the selected row of the current tab this machine's default. It stores the id in pConf
     * and writes it out through Propiedades.saveCodigoProperties. For example, selecting invoice
     * series 7 sets "serie"="7".
     */
    static final void elegirBody(PSeriesCFDI panel, JoinPoint point)
        {
        switch (panel.tpSeries.getSelectedIndex())
            {
            case 0:
                if (panel.serieSel == null)
                    {
                    JOptionPane.showMessageDialog(panel.getMainFrame(),
                            "Debes seleccionar una serie de la lista para elegirla como predeterminada", "Mensaje",
                            JOptionPane.INFORMATION_MESSAGE);
                    return;
                    }
                try
                    {
                    // The static default changes before the save. If the save throws, the
                    // in-memory default stays changed while the stored value does not.
                    panel.setSerieCfdi(panel.serieSel);
                    pConf.setProperty("serie",
                            String.valueOf(serieCfdi == null ? 0 : serieCfdi.getScfId().intValue()));
                    Propiedades.saveCodigoProperties(pConf);
                    JOptionPane.showMessageDialog(panel.getMainFrame(),
                            "Serie prederminada para éste equipo ha sido guardada", "Mensaje",
                            JOptionPane.INFORMATION_MESSAGE);
                    }
                catch (IOException ex)
                    {
                    Logger.getLogger(PSeriesCFDI.class.getName()).log(Level.SEVERE, null, ex);
                    JOptionPane.showMessageDialog(panel.getMainFrame(),
                            "La serie predeterminada no pudo ser guardada para éste equipo.", "Mensaje",
                            JOptionPane.ERROR_MESSAGE);
                    }
                break;
            case 1:
                if (panel.serieNotaSel == null)
                    {
                    JOptionPane.showMessageDialog(panel.getMainFrame(),
                            "Debes seleccionar una serie de la lista para elegirla como predeterminada", "Mensaje",
                            JOptionPane.INFORMATION_MESSAGE);
                    return;
                    }
                try
                    {
                    // Same steps for credit notes, writing the sncId under "serieNota".
                    panel.setSerieNota(panel.serieNotaSel);
                    pConf.setProperty("serieNota",
                            String.valueOf(serieNota == null ? 0 : serieNota.getSncId().intValue()));
                    Propiedades.saveCodigoProperties(pConf);
                    JOptionPane.showMessageDialog(panel.getMainFrame(),
                            "Serie prederminada para éste equipo ha sido guardada", "Mensaje",
                            JOptionPane.INFORMATION_MESSAGE);
                    }
                catch (IOException ex)
                    {
                    Logger.getLogger(PSeriesCFDI.class.getName()).log(Level.SEVERE, null, ex);
                    JOptionPane.showMessageDialog(panel.getMainFrame(),
                            "La serie predeterminada no pudo ser guardada para éste equipo.", "Mensaje",
                            JOptionPane.ERROR_MESSAGE);
                    }
                break;
            default:
                break;
            }
        }

    /**
     * Builds one static part per action method, each describing the execution of a public void
     * method with no arguments on PSeriesCFDI. "1" is the public modifier flag. The method-name
     * strings must match the action methods, because the aspect sees them only through these
     * signatures.
     */
    private static void initJoinPoints()
        {
        Factory factory = new Factory("PSeriesCFDI.java", PSeriesCFDI.class);
        agregarStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "agregar", "jalralio.seseriescfdi.PSeriesCFDI", "", "", "", "void"), 94);
        editarStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "editar", "jalralio.seseriescfdi.PSeriesCFDI", "", "", "", "void"), 116);
        eliminarStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "eliminar", "jalralio.seseriescfdi.PSeriesCFDI", "", "", "", "void"), 162);
        recargarStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "recargar", "jalralio.seseriescfdi.PSeriesCFDI", "", "", "", "void"), 243);
        elegirStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "elegir", "jalralio.seseriescfdi.PSeriesCFDI", "", "", "", "void"), 252);
        }
    // Variables declaration - do not modify//GEN-BEGIN:variables

    private javax.swing.JLabel jLabel2;

    private javax.swing.JLabel jLabel3;

    private javax.swing.JLabel jLabel4;

    private javax.swing.JLabel jLabel5;

    private javax.swing.JLabel jLabel6;

    private javax.swing.JLabel jLabel7;

    private javax.swing.JLabel jLabel8;

    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JSeparator jSeparator2;

    /**
     * Invoice-series table, bound to serieCfdiController.listaSeries for its rows and to serieSel
     * for its selection.
     */
    private javax.swing.JTable tSeries;

    /**
     * Credit-note table, bound to serieNotaCreditoController.listaSeries and serieNotaSel.
     */
    private javax.swing.JTable tSeriesNC;
    private javax.swing.JTextField tfSer;
    private javax.swing.JTextField tfSerId;
    private javax.swing.JTextField tfSerIni;
    private javax.swing.JTextField tfSerIdNC;
    private javax.swing.JTextField tfSerIniNC;
    private javax.swing.JTextField tfSerNC;
    /**
     * Its selected index decides whether agregarBody, editarBody, eliminarBody and elegirBody act
     * on invoice or credit-note series.
     */
    private javax.swing.JTabbedPane tpSeries;
    /**
     * Holds every binding created in initComponents.
     */
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;
    // End of variables declaration//GEN-END:variables

}
