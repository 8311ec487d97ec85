/*
 * Shows a form for one invoice series. agregar starts from a blank series and editar from a fresh
 * copy loaded by id, and both then wait on setVisible while the user types. The serie and folio
 * fields write straight into serieCfdi through the bindings built in initComponents, so guardar
 * reads the entity, not the text fields. guardar trims and checks the values, then persists or
 * merges through the controller shared with the panel. It hides the dialog only when storing
 * succeeds; a failure leaves it open with a message so the user can correct and save again.
 */
package jalralio.seseriescfdi;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.persistence.EntityManagerFactory;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;

import jalralio.smodulos.controller.EmpresaController;
import jalralio.smodulos.controller.SerieCfdiController;
import jalralio.smodulos.jpa.Empresa;
import jalralio.smodulos.jpa.SerieCfdi;
import jalralio.sutil.Dialogo;
import jalralio.sutil.Focus;

/**
 * Modal dialog that creates or edits one invoice series; the text fields are bound to
 * serieCfdi through bindingGroup, so every field read goes through that property.
 */
public final class DSerieCfdi extends JDialog {

    /**
     * Shared with the panel that opens the dialog; its crear and editar reload listaSeries and
     * fire PROP_LISTASERIES, which is how a saved series reaches the panel's table.
     */
    private final SerieCfdiController serieCfdiController;
    /**
     * Own instance, used only to fetch company 1 as the owner of a new series; its factory is set
     * in the constructor.
     */
    private final EmpresaController empresaController = new EmpresaController();
    /**
     * The panel that opened the dialog; guardar calls its abrirSerie after a successful edit,
     * never after a create.
     */
    private final PSeriesCFDI psc;
    /**
     * The series in the form; null until agregar or editar sets it, and read and written by both
     * field bindings.
     */
    private SerieCfdi serieCfdi;
    /**
     * Property name the bindings listen for; setSerieCfdi must fire it or the fields will not
     * refresh.
     */
    public static final String PROP_SERIECFDI = "serieCfdi";

    /**
     * initComponents binds the fields while serieCfdi is still null, so they start empty; the
     * controllers are only used once a series is loaded and saved.
     */
    public DSerieCfdi(java.awt.Frame parent, boolean modal, PSeriesCFDI psc, EntityManagerFactory emf, SerieCfdiController scc) {
        super(parent, modal);
        // Escape only hides the dialog, which ends the wait in agregar or editar just as a
        // successful save does.
        Dialogo.addEscapeListener(this);
        initComponents();
        this.psc = psc;
        serieCfdiController = scc;
        empresaController.setEntityManagerFactory(emf);
    }

    public SerieCfdi getSerieCfdi() {
        return serieCfdi;
    }

    public void setSerieCfdi(SerieCfdi serieCfdi) {
        SerieCfdi oldSerieCfdi = this.serieCfdi;
        this.serieCfdi = serieCfdi;
        // Component.firePropertyChange sends nothing when old and new are equal and non-null, so
        // setting the same object twice would not refresh the fields.
        firePropertyChange(PROP_SERIECFDI, oldSerieCfdi, serieCfdi);
    }

    public void agregar() {
        // Clearing first makes the next call always fire, since the old value is then null;
        // meanwhile the fields show the empty null value.
        setSerieCfdi(null);
        // A null id marks the series as new, so guardar persists it; the folio starts at 1.
        setSerieCfdi(new SerieCfdi(null, "", 1L));
        tfSerie.requestFocus();
        setLocationRelativeTo(getParent());
        // When the dialog is modal this returns only after it is hidden, by a successful save or
        // by Escape.
        setVisible(true);
    }

    public void editar(SerieCfdi sc) {
        setSerieCfdi(null);
        // Loaded by id through its own EntityManager, so typing changes this copy and not the
        // object the table shows until guardar merges it; if the id no longer exists, find gives
        // null and the fields show empty.
        setSerieCfdi((SerieCfdi) serieCfdiController.find(sc.getScfId()));
        tfSerie.requestFocus();
        setLocationRelativeTo(getParent());
        setVisible(true);
    }

    public void guardar() {
        // The trimmed value goes back into the entity, so " A " is stored and shown as "A".
        serieCfdi.setSerie(serieCfdi.getSerie().trim());
        // An empty serie is refused unless the series already exists with id 1: a new series with
        // "" stops here, while series 1 may keep an empty serie.
        if (serieCfdi.getSerie().equals("") && (serieCfdi.getScfId() == null || (serieCfdi.getScfId() != null && serieCfdi.getScfId().intValue() != 1))) {
            JOptionPane.showMessageDialog(this, "Debes definir la serie", "Mensaje", JOptionPane.INFORMATION_MESSAGE);
            tfSerie.requestFocus();
            return;
        }

        // Reads the folio the binding wrote into the entity; text "0" gives 0 and stops here, "1"
        // passes.
        if (serieCfdi.getFolioIni() <= 0) {
            JOptionPane.showMessageDialog(this, "El folio inicial debe ser mayor a 0", "Mensaje", JOptionPane.INFORMATION_MESSAGE);
            tfFolioIni.requestFocus();
            return;
        }
        try {
            // A null id means agregar built this series, so it gets company 1 as owner and is
            // persisted; otherwise the edited copy is merged over the stored row.
            if (serieCfdi.getScfId() == null) {
                serieCfdi.setEmpresa((Empresa) empresaController.find(1));
                serieCfdiController.crear(serieCfdi);
            } else {
                serieCfdiController.editar(serieCfdi);
                // Only edits notify the panel here; both branches have already refreshed
                // listaSeries through the controller.
                psc.abrirSerie();
            }
            // Reached only when storing succeeded; any exception skips it and the dialog stays
            // open.
            setVisible(false);
        } catch (Exception ex) {
            // Storing fails, among other causes, when the serie repeats one already in its table,
            // where it is unique; this message is shown for any exception.
            JOptionPane.showMessageDialog(this, "La serie no se guardó, es posible que exista otra serie igual ", "Mensaje", JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(DSerieCfdi.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {
        bindingGroup = new BindingGroup();

        pCont = new JPanel();
        jPanel2 = new JPanel();
        tfSerie = new JTextField();
        lSerie = new JLabel();
        bGuardar = new JButton();
        lFolioIni = new JLabel();
        tfFolioIni = new JTextField();

        // The window's close button disposes the dialog, while Escape only hides it.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setTitle("Serie Factura CFDI");
        setResizable(false);

        pCont.setBackground(new Color(255, 255, 255));
        pCont.setName("pCont");

        jPanel2.setBackground(new Color(235, 235, 235));
        jPanel2.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 0, new Color(205, 205, 205)));
        jPanel2.setName("jPanel2");
        jPanel2.setOpaque(false);

        tfSerie.setFont(new Font("Lucida Sans", 1, 12));
        tfSerie.setName("tfSerie");
        // Two-way binding of the serie text; a null or unreadable source, such as a null
        // serieCfdi, shows as an empty field.
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, this, ELProperty.create("${serieCfdi.serie}"), tfSerie, BeanProperty.create("text"));
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        // Enter in the serie field saves, the same as the Guardar button.
        tfSerie.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                tfSerieActionPerformed(evt);
            }
        });
        // Selecting all on focus gain lets typing replace the whole value; losing focus collapses
        // the selection again.
        tfSerie.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                tfSerieFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                tfSerieFocusLost(evt);
            }
        });

        lSerie.setFont(new Font("Lucida Sans", 1, 12));
        lSerie.setIcon(new ImageIcon(getClass().getResource("/jalralio/seseriescfdi/resources/cfdi16.png")));
        lSerie.setText("Serie para CFDI:");
        lSerie.setName("lSerie");

        bGuardar.setFont(new Font("Lucida Sans", 1, 12));
        bGuardar.setIcon(new ImageIcon(getClass().getResource("/jalralio/seseriescfdi/resources/save16.png")));
        bGuardar.setMnemonic('G');
        bGuardar.setText("Guardar");
        bGuardar.setToolTipText("Guardar Serie");
        bGuardar.setName("bGuardar");
        bGuardar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bGuardarActionPerformed(evt);
            }
        });

        lFolioIni.setFont(new Font("Lucida Sans", 1, 12));
        lFolioIni.setIcon(new ImageIcon(getClass().getResource("/jalralio/seseriescfdi/resources/folio16.png")));
        lFolioIni.setText("Folio Inicial:");
        lFolioIni.setName("lFolioIni");

        // Five columns give the folio field its preferred width; the serie field gets its width
        // from the layout below.
        tfFolioIni.setColumns(5);
        tfFolioIni.setFont(new Font("Lucida Sans", 1, 12));
        tfFolioIni.setName("tfFolioIni");
        // The same two-way binding for the folio: the binding converts between the entity's Long
        // and the field's text, so "100" becomes 100 and a null folio shows empty.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, this, ELProperty.create("${serieCfdi.folioIni}"), tfFolioIni, BeanProperty.create("text"));
        binding.setSourceNullValue("");
        binding.setSourceUnreadableValue("");
        bindingGroup.addBinding(binding);

        tfFolioIni.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                tfFolioIniFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                tfFolioIniFocusLost(evt);
            }
        });

        // Two columns, labels and then fields, with the serie field at a preferred width of 130;
        // Guardar sits right-aligned below them with an 81-pixel gap to the right edge.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(lSerie)
                    .addComponent(lFolioIni))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(tfFolioIni)
                    .addComponent(tfSerie, GroupLayout.DEFAULT_SIZE, 130, Short.MAX_VALUE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(bGuardar)
                .addGap(81, 81, 81))
        );
        // Rows run serie, folio, button, with each label centred on its field.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(lSerie)
                    .addComponent(tfSerie, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(lFolioIni)
                    .addComponent(tfFolioIni, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(bGuardar)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // jPanel2 keeps its preferred width inside the white pCont and stretches only vertically.
        GroupLayout pContLayout = new GroupLayout(pCont);
        pCont.setLayout(pContLayout);
        pContLayout.setHorizontalGroup(
            pContLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pContLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        pContLayout.setVerticalGroup(
            pContLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pContLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        // pCont fills the whole content pane.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(pCont, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(pCont, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // Bound only after both bindings are added; from here on, a change of serieCfdi refreshes
        // the fields and typing updates serieCfdi.
        bindingGroup.bind();

        // Sizes the dialog to its layout once; the size then stays fixed because resizing is off.
        pack();
    }// </editor-fold>

    private void tfSerieFocusGained(FocusEvent evt) {//GEN-FIRST:event_tfSerieFocusGained
        Focus.gainFocus(evt);
    }//GEN-LAST:event_tfSerieFocusGained

    private void tfSerieFocusLost(FocusEvent evt) {//GEN-FIRST:event_tfSerieFocusLost
        Focus.looseFocus(evt);
    }//GEN-LAST:event_tfSerieFocusLost

    private void bGuardarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_bGuardarActionPerformed
        guardar();
    }//GEN-LAST:event_bGuardarActionPerformed

    private void tfSerieActionPerformed(ActionEvent evt) {//GEN-FIRST:event_tfSerieActionPerformed
        guardar();
    }//GEN-LAST:event_tfSerieActionPerformed

    /**
     * Same select-on-focus behaviour as the serie field, through the shared Focus helpers.
     */
    private void tfFolioIniFocusGained(FocusEvent evt) {//GEN-FIRST:event_tfFolioIniFocusGained
        Focus.gainFocus(evt);
    }//GEN-LAST:event_tfFolioIniFocusGained

    private void tfFolioIniFocusLost(FocusEvent evt) {//GEN-FIRST:event_tfFolioIniFocusLost
        Focus.looseFocus(evt);
    }//GEN-LAST:event_tfFolioIniFocusLost

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton bGuardar;
    /**
     * Holds the form between top and bottom border lines; it is not opaque, so its grey background
     * is not painted and pCont's white shows through.
     */
    private JPanel jPanel2;
    private JLabel lSerie;
    private JLabel lFolioIni;
    private JPanel pCont;
    private JTextField tfSerie;
    private JTextField tfFolioIni;
    /**
     * Holds both field bindings; built and bound in initComponents.
     */
    private BindingGroup bindingGroup;
    // End of variables declaration//GEN-END:variables
}
