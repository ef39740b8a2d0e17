/*
 * Robolectric tests that play the guessing game as a user would: launch the activity through its
 * launcher intent, press Começar, answer the secret-number dialog by drawing a number or typing
 * one, then click number buttons and check which ranges get disabled, which sound plays and which
 * dialog appears. The static helpers share one flow. iniciar builds the activity, clicar makes a
 * checked click and then drains the main looper so listeners and dialogs run, and dialogo reads
 * the most recently shown AlertDialog. Each assertion therefore depends on the click just before
 * it. Sound state is read through ShadowMediaPlayer, and menu items are reached through the
 * window's options panel.
 */
package br.com.briririo.viracopo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
public class ViracopoTest {

    /** Abre o app como o Android: pela entrada do lançador no manifesto. */
    static Viracopo iniciar() throws Exception {
        // O host decodifica os sons; aqui o Robolectric é avisado de que eles existem.
        ShadowMediaPlayer.setMediaInfoProvider(fonte -> new ShadowMediaPlayer.MediaInfo(100, 0));
        Context contexto = RuntimeEnvironment.getApplication();
        // Resolves the launcher activity from the manifest; if none is declared this is null and
        // the next line throws.
        Intent inicio = contexto.getPackageManager().getLaunchIntentForPackage(contexto.getPackageName());
        Class<? extends Activity> classe = Class.forName(inicio.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives the activity through create, start and resume and makes it visible, so
        // views are laid out before the visibility checks; the cast fails if the launcher activity
        // is not Viracopo.
        return (Viracopo) Robolectric.buildActivity(classe, inicio).setup().get();
    }

    static Button botao(Viracopo app, int n) {
        // The id is found by name at runtime, e.g. n = 7 looks up "bt7"; an unknown name gives 0,
        // and findViewById then returns null.
        return app.findViewById(app.getResources().getIdentifier("bt" + n, "id", app.getPackageName()));
    }

    /** Clica como o usuário: só num botão visível e habilitado. */
    static void clicar(View v) {
        // checkedPerformClick returns false for a disabled or invisible view, so clicking a button
        // the game has turned off fails the test instead of silently firing.
        assertTrue(shadowOf(v).checkedPerformClick());
        // Runs work posted to the main thread, such as showing a dialog, before the caller asserts
        // on it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AlertDialog dialogo() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    static void responder(int qual) {
        clicar(dialogo().getButton(qual));
    }

    /** Começar e Escolher; devolve o campo do número secreto. */
    static EditText escolher(Viracopo app) {
        clicar(app.comecar);
        responder(AlertDialog.BUTTON_POSITIVE);
        // The custom view of the "Definir Número Secreto" dialog is expected to be the number
        // field itself.
        return (EditText) shadowOf(dialogo()).getView();
    }

    static int tinta(Button b) {
        // The background must be a LayerDrawable whose layer 0 carries a LightingColorFilter; its
        // multiply colour is the button's tint, and any other shape throws ClassCastException.
        return ((LightingColorFilter) ((LayerDrawable) b.getBackground()).getDrawable(0).getColorFilter()).getColorMultiply();
    }

    static void assertHabilitados(Viracopo app, int de, int ate, boolean habilitado) {
        // Both ends are inclusive, and the message names the first button that breaks the rule.
        for (int i = de; i <= ate; i++) assertEquals("bt" + i, habilitado, botao(app, i).isEnabled());
    }

    static boolean tocou(android.media.MediaPlayer som) {
        // Only STARTED counts, so a sound must be paused before a later check can show that it
        // played again.
        return shadowOf(som).getState() == State.STARTED;
    }

    @Test
    public void inicia() throws Exception {
        Viracopo app = iniciar();
        assertEquals("Vira Copo v2.0 by Fulano", app.getTitle().toString());
        Rect visivel = new Rect();
        // Buttons 0 to 50 inclusive; a visible rect whose height equals the button's height means
        // no button is clipped off screen.
        for (int i = 0; i <= 50; i++) {
            Button b = botao(app, i);
            assertEquals(String.valueOf(i), b.getText().toString());
            assertFalse(b.isEnabled());
            assertTrue("bt" + i + " inteiro na tela", b.getGlobalVisibleRect(visivel) && visivel.height() == b.getHeight());
        }
        Button comecar = app.findViewById(R.id.btComecar);
        assertEquals("Começar", comecar.getText().toString());
        assertTrue(comecar.isEnabled() && comecar.getGlobalVisibleRect(visivel) && visivel.height() == comecar.getHeight());
        assertEquals(State.PREPARED, shadowOf(app.somAcertou).getState());
        assertEquals(State.PREPARED, shadowOf(app.somErrou).getState());
    }

    @Test
    public void sortear() throws Exception {
        Viracopo app = iniciar();
        clicar(app.comecar);
        assertEquals("Número Secreto", shadowOf(dialogo()).getTitle().toString());
        assertEquals("Escolher um número de 0 a 50 ou sortear aleatoriamente ?", shadowOf(dialogo()).getMessage().toString());
        responder(AlertDialog.BUTTON_NEGATIVE);
        assertHabilitados(app, 0, 50, true);
        assertEquals(Color.LTGRAY, tinta(botao(app, 0)));
        assertFalse(app.comecar.isEnabled());
        // Cada número de 0 a 50 sai em algum dos sorteios, o 0 também, e nenhum outro.
        java.util.Set<Integer> sorteados = new java.util.TreeSet<>();
        // With 51 equally likely values, the chance that one value never appears in 1000 draws is
        // about (50/51)^1000 ≈ 2.5e-9. Comparing whole sets also rejects any value outside 0 to
        // 50.
        for (int i = 0; i < 1000; i++) {
            sorteados.add(app.sorteado);
            app.comecarSorteando();
        }
        assertEquals(java.util.stream.IntStream.rangeClosed(0, 50).boxed().collect(java.util.stream.Collectors.toSet()), sorteados);
    }

    @Test
    public void escolher() throws Exception {
        Viracopo app = iniciar();
        EditText campo = escolher(app);
        assertEquals("Definir Número Secreto", shadowOf(dialogo()).getTitle().toString());
        assertEquals(InputType.TYPE_CLASS_NUMBER, campo.getInputType());
        assertTrue(campo.getTransformationMethod() instanceof PasswordTransformationMethod);
        campo.setText("50");
        responder(AlertDialog.BUTTON_POSITIVE);
        assertEquals(50, app.sorteado);
        assertHabilitados(app, 0, 50, true);
        assertFalse(app.comecar.isEnabled());
    }

    @Test
    public void escolherVazioOuAcimaDe50PerguntaDeNovo() throws Exception {
        Viracopo app = iniciar();
        EditText campo = escolher(app);
        // Empty text, one above the range, and a value too large for an int must each reopen a new
        // dialog rather than start the round.
        for (String valor : new String[] {"", "51", "99999999999"}) {
            campo.setText(valor);
            responder(AlertDialog.BUTTON_POSITIVE);
            EditText novo = (EditText) shadowOf(dialogo()).getView();
            // A different EditText proves a fresh dialog was built, not the old one left on
            // screen.
            assertNotSame(campo, novo);
            assertTrue(dialogo().isShowing());
            assertEquals("Definir Número Secreto", shadowOf(dialogo()).getTitle().toString());
            campo = novo;
        }
        // No round has started, so every number stays disabled and Começar stays available.
        assertHabilitados(app, 0, 50, false);
        assertTrue(app.comecar.isEnabled());
    }

    @Test
    public void palpitesAteAcertarEDepoisOutraRodada() throws Exception {
        Viracopo app = iniciar();
        clicar(app.comecar);
        responder(AlertDialog.BUTTON_NEGATIVE);
        // Overrides the drawn number so the guesses below have a known outcome.
        app.sorteado = 25;

        // Guessing 30 above secret 25 disables 30 to 50 and plays the error sound.
        clicar(botao(app, 30));
        assertHabilitados(app, 30, 50, false);
        assertHabilitados(app, 0, 29, true);
        assertTrue(tocou(app.somErrou));
        app.somErrou.pause();
        // Guessing 20 below 25 disables 0 to 20, leaving 21 to 29 open.
        clicar(botao(app, 20));
        assertHabilitados(app, 0, 20, false);
        assertHabilitados(app, 21, 29, true);
        assertTrue(tocou(app.somErrou));

        clicar(botao(app, 25));
        assertTrue(tocou(app.somAcertou));
        assertEquals("Acertou ( 25 )", shadowOf(dialogo()).getTitle().toString());
        assertEquals("Pode Beber !!!", shadowOf(dialogo()).getMessage().toString());
        ImageView icone = dialogo().findViewById(android.R.id.icon);
        assertEquals(R.drawable.icoviracopo, shadowOf(icone.getDrawable()).getCreatedFromResId());
        // After the hit, the other open numbers are disabled, while 25 stays enabled but
        // unclickable and turns yellow.
        assertHabilitados(app, 21, 24, false);
        assertHabilitados(app, 26, 29, false);
        Button acerto = botao(app, 25);
        assertTrue(acerto.isEnabled());
        assertFalse(acerto.isClickable());
        assertEquals(Color.YELLOW, tinta(acerto));
        assertTrue(app.comecar.isEnabled());
        dialogo().dismiss();

        // Segunda rodada, escolhendo: os ouvintes antigos são trocados.
        EditText campo = escolher(app);
        campo.setText("7");
        responder(AlertDialog.BUTTON_POSITIVE);
        assertHabilitados(app, 0, 50, true);
        assertTrue(acerto.isClickable());
        assertEquals(Color.LTGRAY, tinta(acerto));
        clicar(acerto);
        // 25 is above 7, so 25 to 50 close.
        assertHabilitados(app, 25, 50, false);
        clicar(botao(app, 7));
        assertEquals("Acertou ( 7 )", shadowOf(dialogo()).getTitle().toString());
        assertHabilitados(app, 0, 6, false);
    }

    @Test
    public void somDeErroCalaQuandoSoRestaOSecreto() throws Exception {
        Viracopo app = iniciar();
        EditText campo = escolher(app);
        campo.setText("1");
        responder(AlertDialog.BUTTON_POSITIVE);
        // With secret 1, guessing 2 leaves only 0 and 1 open, and the test expects no error sound.
        clicar(botao(app, 2));
        assertHabilitados(app, 2, 50, false);
        assertFalse(tocou(app.somErrou));
        // Guessing 0 leaves only the secret open, and the error sound must still stay silent.
        clicar(botao(app, 0));
        assertFalse(botao(app, 0).isEnabled());
        assertFalse(tocou(app.somErrou));
    }

    /** Escolhe o item pelo menu de opções da janela, como a tecla de menu. */
    static boolean menu(Viracopo app, int item) {
        // Dispatches the item as if chosen from the options menu; returns whether the activity
        // handled it.
        return app.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, item, 0);
    }

    static void assertMostra(Viracopo app, int item, String titulo, String inicio) {
        assertTrue(menu(app, item));
        assertEquals(titulo, shadowOf(dialogo()).getTitle().toString());
        // Only the opening of the text is checked, so the rest of the message can change freely.
        assertTrue(shadowOf(dialogo()).getMessage().toString().startsWith(inicio));
        assertEquals("OK", dialogo().getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
    }

    @Test
    public void sobre() throws Exception {
        Viracopo app = iniciar();
        // A bare RoboMenu lets the test read the items in the order onCreateOptionsMenu adds them.
        Menu menu = new RoboMenu(app);
        app.onCreateOptionsMenu(menu);
        assertEquals("Sobre", menu.getItem(0).getTitle().toString());
        assertEquals("Ajuda", menu.getItem(1).getTitle().toString());
        assertEquals("Sair", menu.getItem(2).getTitle().toString());
        assertMostra(app, R.id.menu_sobre, "Sobre", "O Vira Copo é um jogo de adivinhação ao contrário");
    }

    @Test
    public void ajuda() throws Exception {
        assertMostra(iniciar(), R.id.menu_ajuda, "Ajuda", "Se você não conhece esse jogo");
    }

    @Test
    public void sair() throws Exception {
        Viracopo app = iniciar();
        // A one-element array so the anonymous SecurityManager can record the exit status.
        int[] status = {-1};
        System.setSecurityManager(new SecurityManager() {
            // Throwing stops System.exit from ending the test JVM, and the status is recorded
            // first.
            @Override public void checkExit(int s) { status[0] = s; throw new SecurityException("exit"); }
            // Empty so that every other permission check passes while the manager is installed.
            @Override public void checkPermission(java.security.Permission p) {}
        });
        try {
            menu(app, R.id.menu_sair);
            // Reached only if exit was never called; the AssertionError is not a
            // SecurityException, so it is not caught.
            fail("System.exit não foi chamado");
        } catch (SecurityException e) {
            assertEquals(0, status[0]);
        } finally {
            // Removed in finally so later tests run without the exit trap.
            System.setSecurityManager(null);
        }
        // The activity must also be finishing, so it is closed before exit is requested.
        assertTrue(app.isFinishing());
    }
}
