/*
 * Self-typed interface: filter takes a class and a converter and returns the implementing type.
 */
package listener;

import converter.BotInfoConverter;

public interface Filterable<T extends Filterable<T>> {
    <U> T filter(Class<U> cls, BotInfoConverter<? super U> botInfoConverter);
}
