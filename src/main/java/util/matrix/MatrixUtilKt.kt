package util.matrix

import app.gl.GlUtils

/**
 * check the matrix size whether has 16 values.
 *
 * @param matrix the matrix that will be use
 */
fun checkMatrixSize(matrix: FloatArray) {
    // Sizes other than 16, a 4x4 matrix, throw before anything is written.
    if (matrix.size != 16) {
        throw RuntimeException("Need a 16 values matrix.")
    }
}

/**
 * prepare a identity matrix for use
 *
 * @param matrix the matrix there is need to identify.
 * @return the matrix that has identified
 */
fun prepareMatrix(matrix: FloatArray): FloatArray {
    checkMatrixSize(matrix)
    // The passed array itself is returned, not a copy.
    GlUtils.setIdentity(matrix)
    return matrix
}
