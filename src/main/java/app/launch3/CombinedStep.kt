package app.launch3

/***
 * 合并组合 LaunchHandler 接口，继承了三个接口，三个接口分别为 LaunchHandler、ProcessStep、LaunchStep。
 * 这种组合是基于接口的组合，在 Kotlin 中是允许接口的多重继承的，当一个新的接口继承自多个接口，并没有重写父接口的方法时，这个新接口会成为一个非 SAM（Single Abstract Method，单一抽象方法接口）接口。
 */
interface CombinedStep : LaunchHandler, ProcessStep, LaunchStep
