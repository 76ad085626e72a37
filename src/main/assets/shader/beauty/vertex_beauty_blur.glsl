// Blur of the beauty filter: five samples along the step set by texelWidthOffset and
// texelHeightOffset (one texel of the scaled input).
attribute vec4 aPosition;
attribute vec4 aTextureCoord;
uniform float texelWidthOffset;
uniform float texelHeightOffset;
varying vec2 textureCoordinate;
varying vec2 blurCoordinates[5];
void main() {
    gl_Position = aPosition;
    textureCoordinate = aTextureCoord.xy;
    vec2 step = vec2(texelWidthOffset, texelHeightOffset);
    blurCoordinates[0] = aTextureCoord.xy;
    blurCoordinates[1] = aTextureCoord.xy + step * 1.5;
    blurCoordinates[2] = aTextureCoord.xy - step * 1.5;
    blurCoordinates[3] = aTextureCoord.xy + step * 3.0;
    blurCoordinates[4] = aTextureCoord.xy - step * 3.0;
}
