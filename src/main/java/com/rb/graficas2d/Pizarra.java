/*
 * Custom ImageView that plots y = formula(x). calcularGrafica samples the formula at evenly spaced
 * x values, converts each (x, y) to pixels through Tx and Ty, and stores the results as a flat
 * array. onDraw draws the two axes and joins consecutive points. Both paths read the shared
 * settings object g and the canvas bounds fields, and only onDraw refreshes those bounds from the
 * view size. Points therefore use whatever bounds were current when they were sampled: these are
 * zero until the first draw and are not recomputed on a resize.
 */
package com.rb.graficas2d;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.rb.calc.RBCalculador;
import com.rb.calc.TResultado;

import java.util.List;
import java.util.Vector;

public class Pizarra extends ImageView {
    private static final String TAG = "Pizarra";

    Paint tizaGrafica = new Paint(Paint.ANTI_ALIAS_FLAG), tizaEjes = new Paint(Paint.ANTI_ALIAS_FLAG),
            tizaLin1 = new Paint(Paint.ANTI_ALIAS_FLAG), tizaLin2 = new Paint(Paint.ANTI_ALIAS_FLAG),
            tizaMarcas = new Paint(Paint.ANTI_ALIAS_FLAG);

    EntityGraficaMaestro g;

    /**
     * Holds pixel coordinates as x0, y0, x1, y1 and so on, rebuilt by calcularGrafica. Starting
     * empty means the first draws show only the axes.
     */
    float[] puntos = new float[0];

    /**
     * getWidth and getHeight return 0 before layout, so these start at zero and get real values
     * only inside onDraw.
     */
    float canvasMinX = 0, canvasMaxX = getWidth(), canvasMinY = 0, canvasMaxY = getHeight();

    /**
     * The layout-inflation constructors create default settings so onDraw has a g before
     * setDatosGrafica is called. Their paints keep default settings.
     */
    public Pizarra(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        g = new EntityGraficaMaestro();
    }

    public Pizarra(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        g = new EntityGraficaMaestro();
    }

    public Pizarra(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        g = new EntityGraficaMaestro();
    }

    /**
     * This is the only constructor that sets the paint colors and styles, all with a 50 px stroke
     * width.
     */
    public Pizarra(Context context, EntityGraficaMaestro graficaMaestro) {
        super(context);

        g = graficaMaestro;

        tizaGrafica.setColor(g.colorGrafica);
        tizaGrafica.setDither(true);
        tizaGrafica.setStrokeJoin(Paint.Join.ROUND);
        tizaGrafica.setStrokeCap(Paint.Cap.ROUND);
        tizaGrafica.setStyle(Paint.Style.FILL);
        tizaGrafica.setStrokeWidth(50);

        tizaEjes.setColor(g.colorEjeX);
        tizaEjes.setStyle(Paint.Style.FILL_AND_STROKE);
        tizaEjes.setDither(false);
        tizaEjes.setStrokeWidth(50);

        tizaMarcas.setColor(g.colorMarcadores);
        tizaMarcas.setStyle(Paint.Style.STROKE);
        tizaMarcas.setDither(false);
        tizaMarcas.setStrokeWidth(50);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Log.d(TAG, "onDraw :: Puntos a dibujar " + puntos.length);

        // The axes drawn below use these fresh bounds. The points keep the pixel values from the
        // last calcularGrafica.
        canvasMinX = 0;
        canvasMaxX = getWidth();
        canvasMinY = 0;
        canvasMaxY = getHeight();

        Log.d(TAG, "onDraw :: canvasMinX = " + canvasMinX + " - canvasMaxX = " + canvasMaxX);
        Log.d(TAG, "onDraw :: canvasMinY = " + canvasMinY + " - canvasMaxY = " + canvasMaxY);

        //Ejes
        //EJE X
        line(canvas, g.minX, 0, g.maxX, 0, tizaEjes);
        //EJE Y
        line(canvas, 0, g.minY, 0, g.maxY, tizaEjes);

        // Dibujar auxiliares en los puntos para que se vea en forma no muy lineal
        for (int i = 3; i < puntos.length; i+=2){
            // i starts at 3 and steps by 2, so each pass joins point (i-3, i-2) to point (i-1, i).
            // For example, with 6 floats, i=3 joins p0 to p1 and i=5 joins p1 to p2. Fewer than
            // two points draws nothing.
            canvas.drawLine(puntos[i - 3], puntos[i - 2], puntos[i - 1], puntos[i], tizaGrafica);

            // Four extra copies shifted one pixel diagonally thicken the curve.
            canvas.drawLine(puntos[i - 3] + 1, puntos[i - 2] + 1, puntos[i - 1] + 1, puntos[i] + 1, tizaGrafica);
            canvas.drawLine(puntos[i - 3] - 1, puntos[i - 2] - 1, puntos[i - 1] - 1, puntos[i] - 1, tizaGrafica);

            canvas.drawLine(puntos[i - 3] + 1, puntos[i - 2] - 1, puntos[i - 1] + 1, puntos[i] - 1, tizaGrafica);
            canvas.drawLine(puntos[i - 3] - 1, puntos[i - 2] + 1, puntos[i - 1] - 1, puntos[i] + 1, tizaGrafica);
        }
    }

    private void line(Canvas canvas, float ix, float iy, float fx, float fy, Paint tizaEjes) {
        // Both ends go from plot units to pixels through Tx and Ty.
        canvas.drawLine(Tx(ix), Ty(iy), Tx(fx), Ty(fy), tizaEjes);
    }

    public void setDatosGrafica(EntityGraficaMaestro g){
        // Keeps a reference to the caller's object, not a copy, so later changes to its fields
        // affect the next sampling or draw.
        this.g = g;
        //Realizar calculos
        calcularGrafica();
    }

    public void calcularGrafica(){
        Log.d(TAG, "calcularGrafica :: La formula es " + g.formula);

        List<EntityGraficaDetalle> list = new Vector<>();

        // Orders the span so a reversed input, for example 4 to -4, still samples upward from -4.
        float minX = (g.iniX > g.finX) ? g.finX : g.iniX;
        float maxX = (g.iniX > g.finX) ? g.iniX : g.finX;

        // With iniX -4, finX 4 and 100 values, the step is 0.08, so x runs from -4 to 3.92 and
        // finX itself is never sampled. A count of 0 gives an infinite step, but the loop below
        // then runs zero times.
        float x = minX,
                incremento = (maxX - minX)/g.cntValores,
                y;//Funcion x

        // A fresh calculator with x registered is created on each call, so no variable state
        // carries over between plots.
        RBCalculador calc = new RBCalculador();
        calc.addVariable("x", "variable x", TResultado.RCON_DECIMALES, 0.f);

        for (int i = 0; i < g.cntValores; i++){
            calc.setValorVariable("x", x);
            // Text that Float.parseFloat cannot read throws NumberFormatException out of this
            // method to the caller.
            String e = calc.resuelveFormula(g.formula, TResultado.RCON_DECIMALES).toString();
            if (e == null || e.isEmpty()) e = "0";
            y = Float.parseFloat(e);

            Log.d(TAG, " " + i + ".- x=" + x + " :: y=" + y);

            // Each point is converted to pixels right away, using the canvas bounds current at
            // this moment.
            float nx = Tx(x), ny = Ty(y);
            Log.d(TAG, " " + i + ".- nx=" + nx + " :: ny=" + ny);

            list.add(new EntityGraficaDetalle(i, nx, ny));

            // x advances by repeated float addition, so rounding error can build up over many
            // steps.
            x += incremento;
        }

        //Crear recursos
        if (list.size() > 0){
            // Flattens the list into the interleaved x, y layout that onDraw walks.
            puntos = new float[ list.size() * 2];

            for (int i = 0; i < list.size(); i++){
                puntos[i * 2]       = list.get(i).x;
                puntos[i * 2 + 1]   = list.get(i).y;
            }
        } else puntos = new float[0];
    }

    private float Tx(float x){
        // With minX -6.5, maxX 6.5 and a width of 1300, the scale is 100 px per unit, so x=0 maps
        // to 650. Equal minX and maxX divides by zero and yields a non-finite result.
        return (x - g.minX) * ((canvasMaxX - canvasMinX)/(g.maxX - g.minX));
    }

    /**
     * Pixel y grows downward, so this mapping flips it: maxY lands at the top and larger y values
     * land higher on screen.
     */
    private float Ty(float y){
        // With minY -3.2, maxY 3.2 and a height of 640, the scale is 100 px per unit, so y=1 maps
        // to 220 px from the top.
        return (g.maxY - y) * ((canvasMaxY - canvasMinY)/(g.maxY - g.minY));
    }
}
