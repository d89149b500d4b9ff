package ralverex;

public class  ElementoVigaI
{
    /**
     * All four fields are static, so every instance and every static method share the last
     * dimensions set by any constructor call.
     */
    private static double largura;
    private static double altura; 
    private static double espessuraAlma; 
    private static double espessuraAba;

    // valores não positivos são ignorados e mantêm o valor anterior
    public ElementoVigaI (double larg, double alt, double eAlma, double eAba)
    {
       if (larg > 0)
        {largura = larg;}
       if(alt >0)
       {altura = alt;}
       if(eAlma > 0)
       {espessuraAlma = eAlma;}
       if (eAba > 0)
       {espessuraAba = eAba;}
       
    }
    
    //cálculo do elemento de aba (a minusculo)
    public static double secaoElementoAba()
    {
        // Half the flange outside the web, e.g. tf 10, b 200, tw 8 gives 10*192/2 = 960.
        return ((espessuraAba * (largura - espessuraAlma) /2));
    }
        
    //cálculo do elemento de alma (w minusculo)
    public static double secaoElementoAlma()
    {
        return (espessuraAlma * altura);
    }
    
    //cálculo da aba para o w (largura da flange para fora)
    public static double areaExternaAba()
    {
        return (largura - espessuraAlma + espessuraAba);
    }
    
    
    public static double areaInternaAba()
    {
        return (espessuraAba);
    }

    //cálculo da área externa da alma
    public static double areaExternaAlma()
    {
        // Twice the web height between flanges plus web thickness, e.g. h 300, tf 10, tw 8 gives
        // 2*288 = 576.
        return (2 * (altura - 2 * espessuraAba + espessuraAlma));
    }
    
    
    //cálculo do comprimento da flange para dentro
    public static double areaInternaAlma()
    {
        return (4 * espessuraAba);
    }
    
    public static double areaTotal()
    {
    
        double aa,aw;
        // Two full-width flanges plus the web between them, e.g. 2*200*10 + 280*8 = 6240.
        aa = 2 * (largura * espessuraAba);
        aw = (altura - 2 * espessuraAba) * espessuraAlma;
        return (aa + aw);

        
    
    }

    
    
}
