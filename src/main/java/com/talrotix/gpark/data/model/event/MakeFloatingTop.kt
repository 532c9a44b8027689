/*
 * Declares an empty class without fields, so only its type carries meaning.
 */
package com.talrotix.gpark.data.model.event

class MakeFloatingTop
