// Stand-in of the AndEngine GLES2 engine (see README.md).
package org.andengine.opengl.vbo;

/**
 * Stand-in of AndEngine's vertex buffer manager. The stand-in engine draws nothing, so it holds
 * no buffers.
 */
public class VertexBufferObjectManager {
}
