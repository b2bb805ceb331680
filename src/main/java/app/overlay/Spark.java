package app.overlay;

import android.graphics.PointF;

import com.auto.clicker.views.LoadingView2;

public final class Spark {
    public PointF position = new PointF();
    public float life;
    public PointF velocity = new PointF();
    public float posX;
    public float posY;

    public static void reset(Spark s, float x, float y) {
        s.posX = x;
        s.posY = y;
        s.life = LoadingView2.randomBetween(10f, 16f);
        s.position.x = 0f;
        s.position.y = 0f;
        s.velocity.x = 0f;
        s.velocity.y = 0f;
    }

    public boolean update() {
        this.velocity.x = LoadingView2.randomBetween(-0.001f, 0.001f);
        this.velocity.y = LoadingView2.randomBetween(0.01f, 0.02f);
        PointF pos = this.position;
        pos.x += this.velocity.x;
        pos.y += this.velocity.y;
        this.posX += pos.x;
        this.posY += pos.y;

        if (this.life >= 0.01f) {
            this.life -= 0.2f;
            return true;
        }
        this.life = 0f;
        return false;
    }
}
