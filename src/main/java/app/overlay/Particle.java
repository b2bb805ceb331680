package app.overlay;

import android.graphics.PointF;

import com.auto.clicker.views.LoadingView;

public final class Particle {
    public PointF position = new PointF();
    public float life;
    public PointF velocity = new PointF();
    public float alpha;
    public float posX;
    public float posY;

    public static void reset(Particle p, float x, float y) {
        p.posX = x;
        p.posY = y;
        p.life = LoadingView.randomBetween(10f, 16f);
        p.position.x = 0f;
        p.position.y = 0f;
        p.velocity.x = 0f;
        p.velocity.y = 0f;
        p.alpha = 1f;
    }

    public boolean update() {
        this.velocity.x = LoadingView.randomBetween(-0.001f, 0.001f);
        this.velocity.y = LoadingView.randomBetween(0.01f, 0.02f);
        PointF pos = this.position;
        pos.x += this.velocity.x;
        pos.y += this.velocity.y;
        this.posX += pos.x;
        this.posY += pos.y;

        if (this.life >= 0.01f) {
            this.life -= 0.2f;
            this.alpha -= 0.001f;
            return true;
        }
        this.life = 0f;
        this.alpha = 0f;
        return false;
    }
}
