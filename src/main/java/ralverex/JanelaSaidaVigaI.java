package ralverex;

import java.awt.Container;

import javax.swing.JFrame;

//classe criada para instanciar a janela de gráfico e iniciar o plotting. 

public class JanelaSaidaVigaI extends JFrame 
{
	
	Container container = getContentPane();
	
	/**
	 * Field initializers run before the constructor body, so the panel exists when it is added.
	 */
	JanelaGraficaVigaI janela = new JanelaGraficaVigaI();
	
	public JanelaSaidaVigaI()
	{
	container.add(janela);
	setSize(900, 750);
	setVisible(true);
	// Closing this window ends the whole JVM.
	setDefaultCloseOperation(EXIT_ON_CLOSE);
	}
}
