/*
 * Runs the program's calculation once, as its main entry would, and then checks the results and
 * the helper rules on that one shared run. responder starts a daemon thread before the Calculador
 * is built. That thread answers the modal input dialogs in order while the constructor waits on
 * them. @BeforeClass keeps the Calculador and its output window in static fields that every test
 * reads. regrasDasCurvas and dimensaoNaoPositivaMantemAAnterior change that shared state, and only
 * the second one restores it.
 */
package ralverex;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.Window;
import java.awt.geom.PathIterator;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.Timeout;

// Corre o programa como o main, respondendo aos dez diálogos de entrada.
public class CalculadorTest
{
    /**
     * The limit covers the whole class, so a dialog that never gets an answer makes the run fail
     * instead of hang.
     */
    @ClassRule public static Timeout limite = Timeout.seconds(120);
    static Calculador calculador;
    static JanelaSaidaVigaI janelaSaida;

    // Responde, numa thread à parte, a cada JOptionPane que o Calculador abrir,
    // só depois de o show() do diálogo bloquear quem o abriu: fechado antes, o show() não volta.
    static void responder(String... valores)
    {
        Thread chamador = Thread.currentThread();
        Thread t = new Thread(() -> {
            Window anterior = null;
            try {
                for (String v : valores) {
                    Window d = null;
                    // The loop polls every 20 ms. It skips the dialog it just answered, which may
                    // still be showing, and waits until the caller is parked in the modal
                    // secondary loop.
                    while (d == null || chamador.getState() != Thread.State.WAITING
                            || !Arrays.toString(chamador.getStackTrace()).contains("WaitDispatchSupport.enter")) {
                        Thread.sleep(20);
                        for (Window w : Window.getWindows())
                            if (w instanceof JDialog && w.isShowing() && w != anterior) d = w;
                    }
                    // The content pane's first child is taken to be the JOptionPane that holds the
                    // input field.
                    JOptionPane p = (JOptionPane) ((JDialog) d).getContentPane().getComponent(0);
                    // This runs on the event thread and waits for it. Setting the value closes the
                    // dialog and lets the caller's show() return.
                    SwingUtilities.invokeAndWait(() -> { p.setInputValue(v); p.setValue(JOptionPane.OK_OPTION); });
                    anterior = d;
                }
            } catch (Exception e) { throw new RuntimeException(e); }
        });
        // As a daemon, the thread cannot keep the JVM alive if some dialogs never appear.
        t.setDaemon(true);
        t.start();
    }

    @BeforeClass
    public static void correr()
    {
        // The answers must be queued before the constructor, because the constructor blocks on the
        // first dialog. The ten values are used in the order the dialogs open.
        responder("300", "200", "8", "10", "900", "12", "3", "2", "400", "100");
        calculador = new Calculador();
        // The output window is looked up only after the constructor has returned.
        for (Frame f : Frame.getFrames())
            if (f instanceof JanelaSaidaVigaI && f.isShowing()) janelaSaida = (JanelaSaidaVigaI) f;
    }

    @AfterClass
    public static void fechar()
    {
        if (janelaSaida != null) janelaSaida.dispose();
    }

    @Test
    public void curvasEJanelaDaEntradaDoExemplo()
    {
        assertEquals(6.24e-3, ElementoVigaI.areaTotal(), 1e-9);
        assertEquals(2.4e-3, ElementoVigaI.secaoElementoAlma(), 1e-9);
        // o ciclo foi calculado com a seção do momento da corrida
        assertEquals(36 * 6.24e-3 * 7850 / (100 / 3.6), calculador.tempoCiclo, 1e-9);

        float[] p = new float[6], inicio = null, fim = new float[2];
        // inicio keeps the first point of the curve. fim is overwritten on every segment, so it
        // ends up holding the last point.
        for (PathIterator it = Calculador.curvaMedia.getPathIterator(null); !it.isDone(); it.next()) {
            it.currentSegment(p);
            if (inicio == null) inicio = new float[] {p[0], p[1]};
            fim[0] = p[0]; fim[1] = p[1];
        }
        // The curve stores y as a negated temperature. That is why the test reads -fim[1] as the
        // final temperature.
        assertEquals(-900, inicio[1], 1e-3);
        assertEquals(1200, fim[0], 0.1);
        assertTrue("temperatura média final " + -fim[1], -fim[1] < 600);

        assertNotNull(janelaSaida);
        BufferedImage imagem = new BufferedImage(900, 750, BufferedImage.TYPE_INT_RGB);
        // Painting into an offscreen image only checks that painting does not throw. No pixels are
        // compared.
        janelaSaida.janela.paint(imagem.getGraphics());
    }

    @Test
    public void regrasDasCurvas()
    {
        // Each pair of inputs sits on either side of a boundary, so each side's formula is
        // exercised.
        assertEquals(137.3 + .347 * 974, calculador.calorEspecifico(974), 1e-9);
        assertEquals(312 + .106 * 972, calculador.calorEspecifico(972), 1e-9);
        assertEquals(33, calculador.condutibilidade(1074), 1e-9);
        assertEquals(59 - .04 * 799, calculador.condutibilidade(1072), 1e-9);

        calculador.temperaturaSegmento = 500;
        calculador.vaporizacaoAgua();
        assertEquals(calculador.massaAgua * (2.2572E6 + 4180 * 75), calculador.calorAgua, 1e-9);
        calculador.temperaturaSegmento = 350;
        calculador.vaporizacaoAgua();
        assertEquals(calculador.massaAgua * 4180 * 52, calculador.calorAgua, 1e-9);

        // One time unit past tempoAgua + duracaoAgua puts the run outside the water interval, so
        // calorAgua drops to 0.
        calculador.tempo = calculador.tempoAgua + calculador.duracaoAgua + 1;
        calculador.aguaAlma();
        assertEquals(0, calculador.calorAgua, 0);

        calculador.austenitaAlma = true;
        assertEquals(10053, calculador.transformacaoFaseAlma(), 0);
        calculador.tAlma = 900;
        calculador.deltaTetaAlma();
        assertFalse(calculador.austenitaAlma);
        assertEquals(0, calculador.transformacaoFaseAlma(), 0);
    }

    @Test
    public void dimensaoNaoPositivaMantemAAnterior()
    {
        try {
            // The three non-positive values are ignored. Only the 0.4 replaces the earlier 0.2,
            // which gives the expected area.
            new ElementoVigaI(0.4, 0, -1, 0);
            assertEquals(2 * 0.4 * 0.01 + 0.28 * 0.008, ElementoVigaI.areaTotal(), 1e-12);
        } finally {
            // Rebuilding the original section restores the static dimensions that the other tests
            // read.
            new ElementoVigaI(0.2, 0.3, 0.008, 0.01);
        }
    }

    @Test(expected = NumberFormatException.class)
    public void entradaNaoNumerica()
    {
        // Only one answer is queued, because parsing "abc" throws at the first dialog.
        responder("abc");
        new Calculador();
    }
}
