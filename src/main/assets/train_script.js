</metadata><script type="text/javascript"><![CDATA[
function circle_click(evt) { Android.seatClick(evt.target.getAttribute("number")); }
function circle_pressed(evt) { document.getElementById(evt.target.getAttribute("number")).dispatchEvent(new MouseEvent("click")); }
function select_place(seat) { var s = document.getElementById("s" + seat); if (s) { s.style.fill = s.style.fill == "rgb(255, 194, 105)" ? "" : "#FFC269"; } }
]]></script>
