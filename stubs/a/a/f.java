package a.a;

/**
 * Stand-in for an outside generic type that HighScoreTable implements; it declares nothing.
 */
public interface f<T>
{
}
