/*
 * Simulates, in explicit time steps, how the temperature of an I-section bar falls as it crosses a
 * cooling bed, tracking one web value and four flange-segment values in kelvin. The constructor
 * reads the geometry and process data from input dialogs, derives the bar's speed and the timing
 * of the water zone, and then runs curvas to completion. Each step of curvas calls the five
 * deltaTeta methods in a fixed order. Those methods share scratch fields (calorEspecifico,
 * kConducao, calorAgua, calorTransformacao), so each one sets them before reading them. Every step
 * adds a point to two static GeneralPath curves, and eixos builds the static grid they are drawn
 * on.
 */
package ralverex;

import java.awt.geom.GeneralPath;

import javax.swing.JApplet;
import javax.swing.JOptionPane;

/**
 * Extends JApplet, but all the work happens in the constructor, so the dialogs and the whole
 * simulation also run when the class is created as an applet.
 */
public class Calculador extends JApplet
{      
    /**
     * Static paths built with GeneralPath coordinates. In each of them the x axis is distance
     * along the bed and the y axis is negated, so higher values are drawn higher up.
     */
    static GeneralPath eixoX, eixoY, curvaMedia, curvaDiferenca;
    ElementoVigaI elemento;
    String tBarra$, tagua$, dagua$, altura$, largura$, espessuraAba$, espessuraAlma$, larguraLeito$, 
            distAgua$, distanciaDentes$, larguraAgua$, producaoHoraria$;
    /**
     * Temperatures are in kelvin, lengths in metres and times in seconds. Many of these fields are
     * per-step scratch values that the deltaTeta methods overwrite in every step.
     */
    double pesoEspecifico, emissividade, sigma, temperaturaBarra, temperaturaAmbiente, 
           hConveccao, kConducao, calorEspecifico, deltaT, tempoAgua, duracaoAgua, tAlma, 
           tAba, tAbaES, tAbaDS, tAbaEI, tAbaDI, deltaTetaAlmaRadiacao, deltaTetaESRadiacao, 
           deltaTetaDSRadiacao, deltaTetaEIRadiacao, deltaTetaDIRadiacao, deltaTetaAlmaConducao, 
           deltaTetaESConducao, deltaTetaDSConducao, deltaTetaEIConducao, deltaTetaDIConducao, 
           deltaTetaAlmaConveccao, deltaTetaESConveccao, deltaTetaDSConveccao, deltaTetaEIConveccao, 
           deltaTetaDIConveccao, altura, largura, espessuraAba, espessuraAlma, 
           deltaTetaAlmaTransformacao, deltaTetaESTransformacao, deltaTetaDSTransformacao, deltaTetaEITransformacao, 
           deltaTetaDITransformacao, calorTransformacao, tempo, distanciaDentes, fatorAba, fatorAlma, deltaTeta4Alma, 
           deltaTeta4_ES, deltaTeta4_DS, deltaTeta4_EI, deltaTeta4_DI, deltaTetaAlma, deltaTetaES, deltaTetaDS, 
           deltaTetaEI, deltaTetaDI, larguraLeito, distAgua, larguraAgua, producaoHoraria, tempoCiclo, comprimentoBarraLeito, 
           deltaT4_ESBarraVizinha, deltaT4_DSBarraVizinha, deltaT4_EIBarraVizinha, deltaT4_DIBarraVizinha, 
           deltaTetaTotalES, deltaTetaTotalDS, deltaTetaTotalEI, deltaTetaTotalDI, fatorAbaVizinha, tempoResfriamento, velocidade, 
           distanciaParaGrafico, tMedia, temperaturaAr, fatorLeitoQuente, vazaoAgua, massaAgua, calorAgua, calorLatenteAgua, 
           numBarrasAgua, tempoAbaEsquerda, tempoAbaDireita, temperaturaSegmento;
    /**
     * A flag goes false the first time its segment drops below 973 K, so the phase-change heat is
     * added only once per segment.
     */
    boolean austenitaAlma = true, austenitaES = true, austenitaDS = true, austenitaEI = true, austenitaDI = true;
    static char rotulos[];
    private JanelaSaidaVigaI janelaSaida;
    
    
    /**
     * Only builds the object; the constructor does the prompting and the computing.
     */
    public static void main(String[] args)
    {
        new Calculador();
    }
    
    public Calculador()
    {
        pesoEspecifico = 7850;            //kg/m³
	emissividade = 0.8;
	sigma = 5.67E-8;                  //W/(m².K4)
        hConveccao = 5;                   //W/(m².K)
	deltaT = 0.01;                    //s
        // The ambient temperature is 298 K; all Celsius inputs are turned into kelvin by adding
        // 273.
        temperaturaAmbiente = 298;
        // The length of bar lying on the bed, in metres. It is used both for the bar mass per
        // cycle and for sharing the water flow.
        comprimentoBarraLeito = 36;
	tempo = 0;

        // Dimensões da barra - em metros
	altura$ = JOptionPane.showInputDialog(null, "","Beam height (mm)",JOptionPane.QUESTION_MESSAGE);
        // showInputDialog returns null when the dialog is cancelled, and parseDouble then throws;
        // non-numeric text throws NumberFormatException. The same holds for every prompt below.
        altura = Double.parseDouble(altura$)/1000;
        largura$ = JOptionPane.showInputDialog(null, "","Beam width(mm)",JOptionPane.QUESTION_MESSAGE);
        largura = Double.parseDouble(largura$)/1000;
        espessuraAlma$ = JOptionPane.showInputDialog(null, "","Web thickness(mm)",JOptionPane.QUESTION_MESSAGE);
        espessuraAlma = Double.parseDouble(espessuraAlma$)/1000;
        espessuraAba$ = JOptionPane.showInputDialog(null, "","Flange thickness(mm)",JOptionPane.QUESTION_MESSAGE);
        espessuraAba = Double.parseDouble(espessuraAba$)/1000;

        // Criar barra I com as dimensões introduzidas
        elemento = new ElementoVigaI(largura,altura,espessuraAlma,espessuraAba);
        tBarra$ = JOptionPane.showInputDialog(null, "","Bar temperature(C)",JOptionPane.QUESTION_MESSAGE);
        temperaturaBarra = 273 + Double.parseDouble(tBarra$);

        // Largura do leito
        larguraLeito$ = JOptionPane.showInputDialog(null, "","Cooling bed width(m)",JOptionPane.QUESTION_MESSAGE);
        larguraLeito = Double.parseDouble(larguraLeito$);
        
        // Largura antes da zona de resfriamento
        distAgua$ = JOptionPane.showInputDialog(null, "","Width before water cooling(m)",JOptionPane.QUESTION_MESSAGE);
        distAgua = Double.parseDouble(distAgua$);
        
        // Largura da zona de resfriamento
        larguraAgua$ = JOptionPane.showInputDialog(null, "","Width of water cooling region(m)",JOptionPane.QUESTION_MESSAGE);
        larguraAgua = Double.parseDouble(larguraAgua$);

        // Distância entre barras em leito de resfriamento
        distanciaDentes$ = JOptionPane.showInputDialog(null, "","Distance between neighboring bars(mm)",JOptionPane.QUESTION_MESSAGE);
        distanciaDentes = Double.parseDouble(distanciaDentes$)/1000;  
        
        // Produção horária
        producaoHoraria$ = JOptionPane.showInputDialog(null, "","hourly production(t/h)",JOptionPane.QUESTION_MESSAGE);
        // t/h divided by 3.6 gives kg/s. For example, 100 t/h becomes 27.78 kg/s. The value must
        // be positive; at zero, velocidade becomes 0 and tempoResfriamento infinite, so the loop
        // in curvas does not end.
        producaoHoraria = Double.parseDouble(producaoHoraria$)/3.6;  //Transformar em kg/s

        // Ciclo - barra se deslocará de dente de leito ao último da distância inserida na largura do leito
        tempoCiclo = comprimentoBarraLeito*elemento.areaTotal()*pesoEspecifico/producaoHoraria;
        // The bar moves one tooth spacing per cycle. For example, 0.5 m / 50.9 s ≈ 0.0098 m/s. A
        // zero spacing gives the same endless loop as zero production.
        velocidade = distanciaDentes/tempoCiclo;
        // The water-zone times below are distances divided by that speed. They are compared with
        // tempo and the flange clocks in the agua methods.
        tempoAgua=distAgua/velocidade;
        duracaoAgua = larguraAgua/velocidade;
        tempoResfriamento = larguraLeito/velocidade;
        // The number of bars inside the water zone at once. With a 2 m zone and 0.5 m spacing
        // there are 4 bars.
        numBarrasAgua = larguraAgua/distanciaDentes;

        calorLatenteAgua = 2.2572E6; //J/kg

        vazaoAgua = 1.0; //m3/h

        // A flow of 1 m³/h is 0.2778 kg/s. With 4 bars and 36 m this gives 0.2778/4/36 ≈ 0.00193
        // kg/s per metre of bar.
        vazaoAgua = vazaoAgua*1000/3600/numBarrasAgua/comprimentoBarraLeito; // kg/s/m

        // The water mass that acts on one segment in one step. With the figures above,
        // 0.00193·0.01 ≈ 1.93e-5 kg/m.
        massaAgua = vazaoAgua*deltaT; // kg/m
        
        // Defasagem das abas esquerda e direita em relação à alma (meia altura da barra)
        tempoAbaEsquerda = altura/2/velocidade+tempo;
        tempoAbaDireita = -altura/2/velocidade+tempo;
          
        // The web starts 50 K cooler than the four flange segments.
        tAlma = temperaturaBarra - 50;
        tAbaES = temperaturaBarra;
        tAbaDS = temperaturaBarra;
        tAbaEI = temperaturaBarra;
        tAbaDI = temperaturaBarra;
        deltaTetaTotalES = 0;
        deltaTetaTotalDS = 0;
        deltaTetaTotalEI = 0;
        deltaTetaTotalDI = 0;
        
        curvaMedia = new GeneralPath();
        // The curve starts at x = 0, with the starting temperature in Celsius, negated for the
        // upward drawing.
        curvaMedia.moveTo(0,(float)-(temperaturaBarra-273));
        
        curvaDiferenca = new GeneralPath();
        curvaDiferenca.moveTo(0,0);
        
        eixos();
                
        // A 70-slot character table that is filled here and read elsewhere. Slots that are never
        // assigned keep the char default of zero.
        rotulos = new char[70];
        rotulos[1] = '1';
        rotulos[2] ='2';
        rotulos[3]='3';rotulos[4]='4';rotulos[5]='5';rotulos[6]='6';rotulos[7]='7';rotulos[8]='8';rotulos[9]='9';rotulos[10]='1';rotulos[11]='0';
        rotulos[65]='1';rotulos[66]='1';
        rotulos[49]='1';rotulos[50]='2';rotulos[51]='1';rotulos[52]='3';rotulos[53]='1';rotulos[54]='4';rotulos[55]='1';
        rotulos[56]='5';rotulos[57]='1';rotulos[58]='6';rotulos[59]='1';rotulos[60]='7';rotulos[61]='1';rotulos[62]='8';
        rotulos[63]='1';rotulos[64]='9';
        rotulos[12] = '1';rotulos[13]='0';rotulos[14]='0';rotulos[15]='2';rotulos[16]='0';rotulos[17]='0';
        rotulos[18]='3';rotulos[19]='0';rotulos[20]='0';rotulos[21]='4';rotulos[22]='0';rotulos[23]='0';
        rotulos[24]='5';rotulos[25]='0';rotulos[26]='0';rotulos[27]='6';rotulos[28]='0';rotulos[29]='0';
        rotulos[30]='7';rotulos[31]='0';rotulos[32]='0';rotulos[33]='8';rotulos[34]='0';rotulos[35]='0';
        rotulos[36]='9';rotulos[37]='0';rotulos[38]='0';rotulos[39]='1';rotulos[40]='0';rotulos[41]='0';
        rotulos[42]='0';
        rotulos[43] = 'm';
        rotulos[44] = 'I'; rotulos[45] = 'S'; rotulos[46] = 'T'; rotulos[47] = 'C';
        
        
        // Weights the flange radiation to the air. For a width of 0.1, a spacing of 0.5 and a
        // height of 0.2, atan(0.05/0.3) = 0.1651, so fatorAba = 1 − (0.3302+1.5708)/6.2832 ≈
        // 0.697. The spacing must exceed the height for the angle to be positive.
        fatorAba = (1- (2*Math.atan(largura/2/(distanciaDentes-altura))+Math.PI/2)/(2*Math.PI));
        // Weights the exchange with the neighbouring bar; with the same figures it is
        // 0.3302/6.2832 ≈ 0.053. By construction, fatorAba + fatorAbaVizinha is always 0.75.
        fatorAbaVizinha = 2*Math.atan(largura/2/(distanciaDentes-altura))/(2*Math.PI);
        // Weights the web radiation. For a width of 0.1, a web of 0.006, a height of 0.2 and
        // flanges of 0.01: atan(0.094/0.18) = 0.481, so fatorAlma = 1 − 0.6366·0.481 ≈ 0.694.
        fatorAlma = (1- 2/Math.PI*Math.atan((largura-espessuraAlma)/(altura-2*espessuraAba)));
        fatorLeitoQuente =0.3;
        // The simulation must run after every input and factor above has been set, and before the
        // output window is created.
        curvas();
        janelaSaida = new JanelaSaidaVigaI();
    }
    
    public void curvas ()
    {
        // Takes tempoResfriamento/deltaT steps. For example, a 30 m bed at 0.0098 m/s lasts about
        // 3060 s, which is about 306,000 steps, each adding two points to the paths.
        while(tempo<tempoResfriamento)
           {
              // Speed in m/s times 100 gives the distance travelled, in centimetres, as the x
              // value of the plot.
              distanciaParaGrafico = (100*velocidade)*tempo;
              //Variação de temperatura ao longo do leito de resfriamento
              temperaturaAr = (tAlma-temperaturaAmbiente)*(fatorLeitoQuente)+temperaturaAmbiente;
              //Variação de temperatura ao longo do tempo
	      deltaTetaAlma();
	      // The web is updated first. Its conduction term uses the flange values from the previous
	      // step, while each flange method then reads this already-updated tAlma. Changing this
	      // order changes the results.
	      tAlma = tAlma+deltaTetaAlmaTransformacao-deltaTetaAlmaRadiacao-deltaTetaAlmaConducao-deltaTetaAlmaConveccao;
	      deltaTetaES();
	      tAbaES = tAbaES+deltaTetaESTransformacao-deltaTetaESRadiacao-deltaTetaESConducao-deltaTetaESConveccao;
	      deltaTetaDS();
	      tAbaDS = tAbaDS+deltaTetaDSTransformacao-deltaTetaDSRadiacao-deltaTetaDSConducao-deltaTetaDSConveccao;
              deltaTetaEI();
              tAbaEI = tAbaEI+deltaTetaEITransformacao-deltaTetaEIRadiacao-deltaTetaEIConducao-deltaTetaEIConveccao;
              deltaTetaDI();
              tAbaDI = tAbaDI+deltaTetaDITransformacao-deltaTetaDIRadiacao-deltaTetaDIConducao-deltaTetaDIConveccao;
              // A section-weighted mean of the web and four flanges. tAba holds the flange average
              // that deltaTetaAlma computed at the start of this step.
              tMedia = (tAlma*elemento.secaoElementoAlma()+tAba*4*elemento.secaoElementoAba())/elemento.areaTotal();
              // Acrescentar pontos às curvas de temperatura
              curvaMedia.lineTo((float)distanciaParaGrafico,(float)-(tMedia-273));
              // The y value is the web temperature minus the mean of the four flange segments, in
              // kelvin and not negated.
              curvaDiferenca.lineTo((float)distanciaParaGrafico,(float)(-(tAbaES+tAbaEI+tAbaDS+tAbaDI)/4.0)+tAlma);
	      tempo = tempo + deltaT;
	   }
    }

    /**
     * Each heat term (J per metre of bar) is divided by the density times the section times the
     * specific heat, to give a temperature change in K. The caller subtracts the losses and adds
     * the transformation term.
     */
    public void deltaTetaAlma ()
    {
        // This fourth-power difference drives the Stefan–Boltzmann radiation term.
        deltaTeta4Alma = Math.pow(tAlma,4) - Math.pow(temperaturaAr,4);
	deltaTetaAlma = tAlma - temperaturaAr;
	// Sets the shared calorEspecifico and kConducao fields for the web's current temperature. The
	// flange methods later overwrite them.
	calorEspecifico = calorEspecifico(tAlma);
	kConducao = condutibilidade(tAlma);
        // Must run before the convection step, because it sets calorAgua to zero outside the water
        // window.
        aguaAlma();

        double calorRadiacao = fatorAlma*deltaT*sigma*emissividade*elemento.areaExternaAlma()*deltaTeta4Alma;
        deltaTetaAlmaRadiacao = calorRadiacao/(pesoEspecifico*elemento.secaoElementoAlma()*calorEspecifico);

        // The average of the four flange segments. It is also read in curvas for tMedia.
        tAba = (tAbaES+tAbaDS+tAbaEI+tAbaDI)/4;
        // Conduction uses a gradient over a quarter of the width, for example (1173−1123)/(0.1/4)
        // = 2000 K/m.
        double calorConducao = deltaT*kConducao*elemento.areaInternaAlma()*((tAlma-tAba)/(largura/4));
	deltaTetaAlmaConducao = calorConducao/(pesoEspecifico*elemento.secaoElementoAlma()*calorEspecifico);

	double calorConveccao= deltaT*hConveccao*elemento.areaExternaAlma()*deltaTetaAlma;
	deltaTetaAlmaConveccao = calorConveccao/(pesoEspecifico*elemento.secaoElementoAlma()*calorEspecifico);
        // The water heat is added to the convective loss, so it appears in the caller's
        // subtraction.
        deltaTetaAlmaConveccao = deltaTetaAlmaConveccao + calorAgua/(pesoEspecifico*elemento.secaoElementoAlma()*calorEspecifico);

	// transformacaoFaseAlma is read before the flag is cleared, so the first step below 973 K gets
	// 10053 and every later step gets 0.
	if (tAlma<973){calorTransformacao=transformacaoFaseAlma();austenitaAlma=false;}
	// Dividing J/kg by J/(kg·K) gives a one-time rise. At 973 K, the specific heat is 415.1, so
	// 10053/415.1 ≈ 24.2 K.
	deltaTetaAlmaTransformacao = calorTransformacao/calorEspecifico;
	// Reset so that the next segment's method never reuses this value.
	calorTransformacao = 0;
    }

    public void deltaTetaES ()
    {
        deltaTeta4_ES = Math.pow(tAbaES,4) - Math.pow(temperaturaAr,4);
	deltaTetaES = tAbaES - temperaturaAr;
        // The last step's total loss divided by deltaT gives a rate. Times tempoCiclo, it
        // estimates the temperature of a neighbour one cycle apart. Here the neighbour is taken as
        // cooler, so the term is positive and adds to the loss. On the first step the total is 0,
        // so the term is 0.
        deltaT4_ESBarraVizinha = Math.pow(tAbaES,4) - Math.pow(tAbaES - (deltaTetaTotalES/deltaT*tempoCiclo),4);
	calorEspecifico = calorEspecifico(tAbaES);
	kConducao = condutibilidade(tAbaES);
        // Only this method advances the left clock, and it does so before the water check that
        // uses that clock.
        tempoAbaEsquerda = tempoAbaEsquerda + deltaT;
        aguaAbaEsquerda();

        // Combines radiation to the air, weighted by fatorAba, with the neighbour term, weighted
        // by fatorAbaVizinha.
        double calorRadiacao = deltaT*sigma*emissividade*elemento.areaExternaAba()*(fatorAba*deltaTeta4_ES + fatorAbaVizinha*deltaT4_ESBarraVizinha);
	deltaTetaESRadiacao = calorRadiacao/
				  (pesoEspecifico*elemento.secaoElementoAba()*calorEspecifico);
	double calorConducao = deltaT*kConducao*elemento.areaInternaAba()*((tAbaES-tAlma)/(largura/4));
	deltaTetaESConducao = calorConducao/
				  (pesoEspecifico*elemento.secaoElementoAba()*calorEspecifico);

	double calorConveccao= deltaT*hConveccao*elemento.areaExternaAba()*deltaTetaES;
	deltaTetaESConveccao = calorConveccao/
				   (pesoEspecifico*elemento.secaoElementoAba()*calorEspecifico);
        deltaTetaESConveccao = deltaTetaESConveccao + calorAgua/(pesoEspecifico*elemento.secaoElementoAba()*calorEspecifico);
	if (tAbaES<973){calorTransformacao=transformacaoFaseES();austenitaES=false;}
	deltaTetaESTransformacao = calorTransformacao/calorEspecifico;
        calorTransformacao = 0;
        // Stores this step's loss, without the transformation term, for the neighbour estimate in
        // the next step.
        deltaTetaTotalES = (deltaTetaESRadiacao + deltaTetaESConducao + deltaTetaESConveccao);
    }
    
    /**
     * Mirrors deltaTetaES, but it uses the right flange clock and a neighbour estimated one cycle
     * hotter.
     */
    public void deltaTetaDS ()
    {
        deltaTeta4_DS = Math.pow(tAbaDS,4) - Math.pow(temperaturaAr,4);
	deltaTetaDS = tAbaDS - temperaturaAr;
        // Here the loss is added, so the estimated neighbour is hotter and the term is negative,
        // which lowers the net radiative loss.
        deltaT4_DSBarraVizinha = Math.pow(tAbaDS,4) - Math.pow(tAbaDS + (deltaTetaTotalDS/deltaT*tempoCiclo),4);
	calorEspecifico = calorEspecifico(tAbaDS);
	kConducao = condutibilidade(tAbaDS);
        tempoAbaDireita = tempoAbaDireita + deltaT;
        aguaAbaDireita();

        double calorRadiacao = deltaT*sigma*emissividade*elemento.areaExternaAba()*(fatorAba*deltaTeta4_DS + fatorAbaVizinha*deltaT4_DSBarraVizinha);
	deltaTetaDSRadiacao = calorRadiacao/
				  (pesoEspecifico*elemento.secaoElementoAba()*calorEspecifico);
	double calorConducao = deltaT*kConducao*elemento.areaInternaAba()*((tAbaDS-tAlma)/(largura/4));
	deltaTetaDSConducao = calorConducao/
				  (pesoEspecifico*elemento.secaoElementoAba()*calorEspecifico);
	double calorConveccao= deltaT*hConveccao*elemento.areaExternaAba()*deltaTetaDS;
	deltaTetaDSConveccao = calorConveccao/
				   (pesoEspecifico*elemento.secaoElementoAba()*calorEspecifico);
        deltaTetaDSConveccao = deltaTetaDSConveccao + calorAgua/(pesoEspecifico*elemento.secaoElementoAba()*calorEspecifico);
	if (tAbaDS<973){calorTransformacao=transformacaoFaseDS();austenitaDS=false;}
	deltaTetaDSTransformacao = calorTransformacao/calorEspecifico;
        calorTransformacao = 0;
        deltaTetaTotalDS = deltaTetaDSRadiacao + deltaTetaDSConducao + deltaTetaDSConveccao;
    }

    /**
     * Mirrors deltaTetaES for the segment stored in tAbaEI. It does not advance any clock.
     */
    public void deltaTetaEI ()
    {
        deltaTeta4_EI = Math.pow(tAbaEI,4) - Math.pow(temperaturaAr,4);
	deltaTetaEI = tAbaEI - temperaturaAr;
        deltaT4_EIBarraVizinha = Math.pow(tAbaEI,4) - Math.pow(tAbaEI - (deltaTetaTotalEI/deltaT*tempoCiclo),4);
	calorEspecifico = calorEspecifico(tAbaEI);
	kConducao = condutibilidade(tAbaEI);
        // Reads the left clock, which deltaTetaES has already advanced in this step. In the water
        // window the water heat is based on tAbaES.
        aguaAbaEsquerda();

        double calorRadiacao = deltaT*sigma*emissividade*elemento.areaExternaAba()*(fatorAba*deltaTeta4_EI + fatorAbaVizinha*deltaT4_EIBarraVizinha);
	deltaTetaEIRadiacao = calorRadiacao/
				  (pesoEspecifico*elemento.secaoElementoAba()*calorEspecifico);
	double calorConducao = deltaT*kConducao*elemento.areaInternaAba()*((tAbaEI-tAlma)/(largura/4));
	deltaTetaEIConducao = calorConducao/
				  (pesoEspecifico*elemento.secaoElementoAba()*calorEspecifico);
	double calorConveccao= deltaT*hConveccao*elemento.areaExternaAba()*deltaTetaEI;
	deltaTetaEIConveccao = calorConveccao/
				   (pesoEspecifico*elemento.secaoElementoAba()*calorEspecifico);
        deltaTetaEIConveccao = deltaTetaEIConveccao + calorAgua/(pesoEspecifico*elemento.secaoElementoAba()*calorEspecifico);
	if (tAbaEI<973){calorTransformacao=transformacaoFaseEI();austenitaEI=false;}
	deltaTetaEITransformacao = calorTransformacao/calorEspecifico;
        calorTransformacao = 0;
        deltaTetaTotalEI = deltaTetaEIRadiacao + deltaTetaEIConducao + deltaTetaEIConveccao;
    }

    /**
     * Mirrors deltaTetaDS for tAbaDI and reuses the right clock and tAbaDS in its water check.
     */
    public void deltaTetaDI ()
    {
        deltaTeta4_DI = Math.pow(tAbaDI,4) - Math.pow(temperaturaAr,4);
	deltaTetaDI = tAbaDI - temperaturaAr;
        deltaT4_DIBarraVizinha = Math.pow(tAbaDI,4) - Math.pow(tAbaDI + (deltaTetaTotalDI/deltaT*tempoCiclo),4);
	calorEspecifico = calorEspecifico(tAbaDI);
	kConducao = condutibilidade(tAbaDI);
        aguaAbaDireita();

        double calorRadiacao = deltaT*sigma*emissividade*elemento.areaExternaAba()*(fatorAba*deltaTeta4_DI + fatorAbaVizinha*deltaT4_DIBarraVizinha);
	deltaTetaDIRadiacao = calorRadiacao/
				  (pesoEspecifico*elemento.secaoElementoAba()*calorEspecifico);
	double calorConducao = deltaT*kConducao*elemento.areaInternaAba()*((tAbaDI-tAlma)/(largura/4));
	deltaTetaDIConducao = calorConducao/
				  (pesoEspecifico*elemento.secaoElementoAba()*calorEspecifico);
	double calorConveccao= deltaT*hConveccao*elemento.areaExternaAba()*deltaTetaDI;
	deltaTetaDIConveccao = calorConveccao/
				   (pesoEspecifico*elemento.secaoElementoAba()*calorEspecifico);
        deltaTetaDIConveccao = deltaTetaDIConveccao + calorAgua/(pesoEspecifico*elemento.secaoElementoAba()*calorEspecifico);
	if (tAbaDI<973){calorTransformacao=transformacaoFaseDI();austenitaDI=false;}
	deltaTetaDITransformacao = calorTransformacao/calorEspecifico;
        calorTransformacao = 0;
        deltaTetaTotalDI = deltaTetaDIRadiacao + deltaTetaDIConducao + deltaTetaDIConveccao;
    }
    
    /**
     * The specific heat in J/(kg·K) is linear in temperature, with a different line on each side
     * of 973 K. For example, 1073 K gives 137.3+0.347·1073 ≈ 509.6, and 973 K falls into the
     * second line, giving 415.1.
     */
    public double calorEspecifico (double tTrabalho)
    {
        if(tTrabalho > 973) {return(137.3 + .3470 * tTrabalho);}
	else {return(312 + .1060 * tTrabalho);}
    }

    /**
     * The conductivity in W/(m·K) falls linearly from 59 at 273 K. At 1073 K it is 59−0.04·800 =
     * 27, and any value above 1073 K returns the constant 33.
     */
    public double condutibilidade (double tTrabalho)
    {
    	if(tTrabalho > 1073) {return 33;}
	return(59 - (.04000 * (tTrabalho - 273)));
    }

    /**
     * These five methods return the phase-change heat only while their segment's flag is still
     * true. The callers clear the flag right after the call.
     */
    public double transformacaoFaseAlma ()
    {
    	if (austenitaAlma) {return (10053);} else{return(0);}
    }

    public double transformacaoFaseES ()
    {
    	if (austenitaES) {return (10053);} else{return(0);}
    }

    public double transformacaoFaseDS ()
    {
    	if (austenitaDS) {return (10053);} else{return(0);}
    }

    public double transformacaoFaseEI ()
    {
    	if (austenitaEI) {return (10053);} else{return(0);}
    }

    public double transformacaoFaseDI ()
    {
    	if (austenitaDI) {return (10053);} else{return(0);}
    }

    public void aguaAlma()
    {
        // The window bounds are inclusive, so water acts from tempoAgua through
        // tempoAgua+duracaoAgua. Outside it, calorAgua is cleared so that no earlier value
        // remains.
        if (tempo < tempoAgua || tempo> (tempoAgua+duracaoAgua))
        {
            calorAgua = 0;
        }
        else {temperaturaSegmento = tAlma; vaporizacaoAgua();}
    }

    /**
     * Decides the water heat by the left-flange clock and, in the window, the tAbaES value.
     */
    public void aguaAbaEsquerda()
    {
        if (tempoAbaEsquerda < tempoAgua || tempoAbaEsquerda> (tempoAgua+duracaoAgua))
        {
            calorAgua = 0;
        }
        else {temperaturaSegmento = tAbaES; vaporizacaoAgua();}
    }

    public void aguaAbaDireita()
    {
        if (tempoAbaDireita < tempoAgua || tempoAbaDireita> (tempoAgua+duracaoAgua))
        {
            calorAgua = 0;
        }
        else {temperaturaSegmento = tAbaDS; vaporizacaoAgua();}
    }

    /**
     * Above 373 K, the step's water mass is heated from ambient to 373 K (4180·75 = 313,500 J/kg)
     * and fully evaporated (2.2572e6 J/kg). At or below 373 K it is only heated, from ambient up
     * to the segment temperature.
     */
    public void vaporizacaoAgua()
    {
        if (temperaturaSegmento > 373)
        {
            calorAgua = calorLatenteAgua*massaAgua + massaAgua*4180*(373- temperaturaAmbiente);
        }
        else {calorAgua = massaAgua*4180*(temperaturaSegmento - temperaturaAmbiente);}
        }
    
    /**
     * The grid in plot units. It has 25 vertical lines, every 50 from 0 to 1200, each spanning y
     * from 0 to −1000.
     */
    public static void eixos ()
    {
        eixoY = new GeneralPath();
        eixoY.moveTo(0,0);
        eixoY.lineTo(0,-1000);
        eixoY.moveTo(50,0);
        eixoY.lineTo(50,-1000);
        eixoY.moveTo(100,0);
        eixoY.lineTo(100,-1000);
        eixoY.moveTo(150,0);
        eixoY.lineTo(150,-1000);
        eixoY.moveTo(200,0);
        eixoY.lineTo(200,-1000);
        eixoY.moveTo(250,0);
        eixoY.lineTo(250,-1000);
        eixoY.moveTo(300,0);
        eixoY.lineTo(300,-1000);
        eixoY.moveTo(350,0);
        eixoY.lineTo(350,-1000);
        eixoY.moveTo(400,0);
        eixoY.lineTo(400,-1000);
        eixoY.moveTo(450,0);
        eixoY.lineTo(450,-1000);
        eixoY.moveTo(500,0);
        eixoY.lineTo(500,-1000);
        eixoY.moveTo(550,0);
        eixoY.lineTo(550,-1000);
        eixoY.moveTo(600,0);
        eixoY.lineTo(600,-1000);
        eixoY.moveTo(650,0);
        eixoY.lineTo(650,-1000);
        eixoY.moveTo(700,0);
        eixoY.lineTo(700,-1000);
        eixoY.moveTo(750,0);
        eixoY.lineTo(750,-1000);
        eixoY.moveTo(800,0);
        eixoY.lineTo(800,-1000);
        eixoY.moveTo(850,0);
        eixoY.lineTo(850,-1000);
        eixoY.moveTo(900,0);
        eixoY.lineTo(900,-1000);
        eixoY.moveTo(950,0);
        eixoY.lineTo(950,-1000);
        eixoY.moveTo(1000,0);
        eixoY.lineTo(1000,-1000);
        eixoY.moveTo(1050,0);
        eixoY.lineTo(1050,-1000);
        eixoY.moveTo(1100,0);
        eixoY.lineTo(1100,-1000);
        eixoY.moveTo(1150,0);
        eixoY.lineTo(1150,-1000);
        eixoY.moveTo(1200,0);
        eixoY.lineTo(1200,-1000);
        
        // It has 11 horizontal lines, every 100 from y = 0 to y = −1000, each spanning x from 0 to
        // 1200.
        eixoX = new GeneralPath();
        eixoX.moveTo(0,0);
        eixoX.lineTo(1200,0);
        eixoX.moveTo(0,-100);
        eixoX.lineTo(1200,-100);
        eixoX.moveTo(0,-200);
        eixoX.lineTo(1200,-200);
        eixoX.moveTo(0,-300);
        eixoX.lineTo(1200,-300);
        eixoX.moveTo(0,-400);
        eixoX.lineTo(1200,-400);
        eixoX.moveTo(0,-500);
        eixoX.lineTo(1200,-500);
        eixoX.moveTo(0,-600);
        eixoX.lineTo(1200,-600);
        eixoX.moveTo(0,-700);
        eixoX.lineTo(1200,-700);
        eixoX.moveTo(0,-800);
        eixoX.lineTo(1200,-800);
        eixoX.moveTo(0,-900);
        eixoX.lineTo(1200,-900);
        eixoX.moveTo(0,-1000);
        eixoX.lineTo(1200,-1000);
    }
}
