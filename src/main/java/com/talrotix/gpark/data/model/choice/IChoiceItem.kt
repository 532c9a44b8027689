/*
 * An empty marker interface that requires no members from implementers.
 */
package com.talrotix.gpark.data.model.choice

interface IChoiceItem
