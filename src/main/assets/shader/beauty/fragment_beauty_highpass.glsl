// High-pass of the beauty filter: how far the smoothed image (inputTexture) lies from its blur
// (blurTexture), squared and amplified, so flat skin stays dark and edges turn bright.
precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputTexture;
uniform sampler2D blurTexture;
void main() {
    vec4 color = texture2D(inputTexture, textureCoordinate);
    vec4 blur = texture2D(blurTexture, textureCoordinate);
    vec3 diff = color.rgb - blur.rgb;
    diff = min(diff * diff * 24.0, 1.0);
    gl_FragColor = vec4(diff, 1.0);
}
