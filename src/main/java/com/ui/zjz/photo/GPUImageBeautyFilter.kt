package com.ui.zjz.photo

import android.opengl.GLES20
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

/**
 * 美颜滤镜：磨皮 + 美白
 * @param smooth 磨皮程度，-1 不磨皮，1 最强
 * @param white 美白程度，0 不美白，1 最强
 */
class GPUImageBeautyFilter(private val smooth: Float, private val white: Float) :
    GPUImageFilter(NO_FILTER_VERTEX_SHADER, BEAUTY_FRAGMENT_SHADER) {

    private var smoothLocation = 0
    private var whiteLocation = 0
    private var stepLocation = 0

    override fun onInit() {
        super.onInit()
        smoothLocation = GLES20.glGetUniformLocation(program, "smooth")
        whiteLocation = GLES20.glGetUniformLocation(program, "white")
        stepLocation = GLES20.glGetUniformLocation(program, "step")
    }

    override fun onInitialized() {
        super.onInitialized()
        // -1..1 becomes 0..1
        setFloat(smoothLocation, ((smooth + 1f) / 2f).coerceIn(0f, 1f))
        setFloat(whiteLocation, white.coerceIn(0f, 1f))
    }

    override fun onOutputSizeChanged(width: Int, height: Int) {
        super.onOutputSizeChanged(width, height)
        setFloatVec2(stepLocation, floatArrayOf(2f / width, 2f / height))
    }

    companion object {
        // A bilateral blur over 8 neighbours (similar colours weigh more, so edges stay sharp),
        // mixed in by smooth; then a log curve that lifts the tones by white.
        const val BEAUTY_FRAGMENT_SHADER = """
            precision mediump float;
            varying highp vec2 textureCoordinate;
            uniform sampler2D inputImageTexture;
            uniform float smooth;
            uniform float white;
            uniform vec2 step;

            void main() {
                vec4 centre = texture2D(inputImageTexture, textureCoordinate);
                vec3 sum = centre.rgb;
                float weights = 1.0;
                for (int x = -1; x <= 1; x++) {
                    for (int y = -1; y <= 1; y++) {
                        if (x == 0 && y == 0) continue;
                        vec3 c = texture2D(inputImageTexture, textureCoordinate + vec2(float(x), float(y)) * step).rgb;
                        float w = 1.0 - min(distance(c, centre.rgb) * 2.0, 1.0);
                        sum += c * w;
                        weights += w;
                    }
                }
                vec3 colour = mix(centre.rgb, sum / weights, smooth);
                if (white > 0.0) {
                    float beta = 1.0 + white * 4.0;
                    colour = log(colour * (beta - 1.0) + 1.0) / log(beta);
                }
                gl_FragColor = vec4(colour, centre.a);
            }
        """
    }
}
