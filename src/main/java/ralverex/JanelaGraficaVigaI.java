package ralverex;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

//painel que desenha o gráfico de saída com as curvas calculadas no Calculador
public class JanelaGraficaVigaI extends JPanel
{
	int comparador;
	double size;
	double luz = 0;
	double fatorNeutro = 0;
	double escala1;
	double escala2 = 0.8;
	float linha = 0.01F;
	Font fonte = new Font ("Monospaced", Font.PLAIN, 20);

	
	public JanelaGraficaVigaI()
	{
		 // size is still 0 here, so this divides by zero and escala1 becomes Infinity.
		 escala1 = (600/(size/5));
		
	}
	
	@Override
	public void paintComponent(Graphics g)
	{
	
		super.paintComponent(g);
		Graphics2D g2d = (Graphics2D)g;
		//posiciona o protótipo no canto inferior esquerdo da janela do gráfico de saída
		g2d.translate(50, 630);
		// Curves and axes are drawn at 0.6 scale; the later scale(2, 2) multiplies to 1.2 for the
		// labels.
		g2d.scale(.6,.6);
		g2d.setColor(Color.ORANGE);
		//cria a espessura da linha
		g2d.setStroke(new BasicStroke(linha));
		//valores obtidos no Calculador para os eixos x e y.
		g2d.draw(Calculador.eixoX);

		g2d.draw(Calculador.eixoY);

		g2d.setColor(Color.RED);
		//Cria a curva de a temperatra média
		g2d.draw(Calculador.curvaMedia);
		
		//Cria a curva difença
		g2d.setColor(Color.BLUE);
		g2d.draw(Calculador.curvaDiferenca);
			
		//Cria os rótulos dos eixos
		//Posição do protótipo de gráfico em relação ao eixo-x original
		g2d.scale(2, 2);
		// Each call draws slices of Calculador.rotulos as x-axis labels 50 units apart; rotulos must
		// hold at least 67 chars or drawChars throws.
		g2d.drawChars(Calculador.rotulos, 1, 1, 50, 10);
		g2d.drawChars(Calculador.rotulos, 2, 1, 100, 10);
		g2d.drawChars(Calculador.rotulos, 3, 1, 150, 10);
		g2d.drawChars(Calculador.rotulos, 4, 1, 200, 10);
		g2d.drawChars(Calculador.rotulos, 5, 1, 250, 10);
		g2d.drawChars(Calculador.rotulos, 6, 1, 300, 10);
		g2d.drawChars(Calculador.rotulos, 7, 1, 350, 10);
		g2d.drawChars(Calculador.rotulos, 8, 1, 400, 10);
		g2d.drawChars(Calculador.rotulos, 9, 1, 450, 10);
		g2d.drawChars(Calculador.rotulos, 10, 2, 500, 10);
		g2d.drawChars(Calculador.rotulos, 65, 2, 550, 10);
		
		
		// The y-axis labels are three-char slices placed left of the axis every 50 units upward.
		g2d.drawChars(Calculador.rotulos, 12, 3, -20, -50);
		g2d.drawChars(Calculador.rotulos, 15, 3, -20, -100);
		g2d.drawChars(Calculador.rotulos, 18, 3, -20, -150);
		g2d.drawChars(Calculador.rotulos, 21, 3, -20, -200);
		g2d.drawChars(Calculador.rotulos, 24, 3, -20, -250);
		g2d.drawChars(Calculador.rotulos, 27, 3, -20, -300);
		g2d.drawChars(Calculador.rotulos, 30, 3, -20, -350);
		g2d.drawChars(Calculador.rotulos, 33, 3, -20, -400);
		g2d.drawChars(Calculador.rotulos, 36, 3, -20, -450);
		
		// Single-char labels at the ends of the x and y axes.
		g2d.drawChars(Calculador.rotulos, 43, 1, 600, 10);
		g2d.drawChars(Calculador.rotulos, 47, 1, -20, -500);
		
		
	}
	
}
