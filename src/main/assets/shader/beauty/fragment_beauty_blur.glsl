// Weighted sum of the five blur samples (weights add up to 1).
precision mediump float;
uniform sampler2D inputTexture;
varying vec2 textureCoordinate;
varying vec2 blurCoordinates[5];
void main() {
    vec4 sum = texture2D(inputTexture, blurCoordinates[0]) * 0.30;
    sum += texture2D(inputTexture, blurCoordinates[1]) * 0.25;
    sum += texture2D(inputTexture, blurCoordinates[2]) * 0.25;
    sum += texture2D(inputTexture, blurCoordinates[3]) * 0.10;
    sum += texture2D(inputTexture, blurCoordinates[4]) * 0.10;
    gl_FragColor = sum;
}
